/*
 * Declares three leniency levels: STRICT, SMART and LENIENT.
 */
package unnamed;

public enum Leniency {
    STRICT,
    SMART,
    LENIENT
}
