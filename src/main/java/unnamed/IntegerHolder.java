/*
 * Marker type fixing SealableList's element type to Integer, adding no members.
 */
package unnamed;

public interface IntegerHolder extends SealableList<Integer> {

}
