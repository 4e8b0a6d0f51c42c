/*
 * Contract for items that carry a checked flag callers can both read and set.
 */
package unnamed;

public interface CheckableItem {

    boolean isChecked();

    void setChecked(boolean checked);
}
