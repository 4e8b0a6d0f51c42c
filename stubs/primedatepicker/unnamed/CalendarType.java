// Stand-in for the PrimeDatePicker library (not served here): its calendar systems. Only the
// civil (Gregorian) calendar is made here.
package unnamed;

/** The calendar system of a picked date. */
public enum CalendarType {
    CIVIL,
    PERSIAN,
    HIJRI,
    JAPANESE
}
