/*
 * Lists four states, SUCCESS, ERROR, LOADING and UNKNOWN, with ordinals 0 to 3 in that order.
 */
package unnamed;

public enum Status2 {
    SUCCESS,
    ERROR,
    LOADING,
    UNKNOWN;

    private Status2() {
    }
}
