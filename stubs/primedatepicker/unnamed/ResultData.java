// Stand-in for the PrimeDatePicker library (not served here): the supertype of the picker's pick
// callbacks, which the tree's copy of the picker interface (RequestCallbacks.onResult) takes.
package unnamed;

/** A callback the date picker hands the picked dates to (DateRangeCallback for a range). */
public interface ResultData {
}
