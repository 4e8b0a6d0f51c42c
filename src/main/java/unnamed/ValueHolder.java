/*
 * Mutable holder for a single string, which is null until assigned.
 */
package unnamed;

public class ValueHolder {
    public String value;
}
