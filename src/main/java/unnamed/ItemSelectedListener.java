/*
 * One callback per pick, giving the item's text and its index in the list the dialog displayed.
 */
package unnamed;

/**
 * Told which item of a ListPickerDialog was picked: its text and its index in the dialog's items.
 */
public interface ItemSelectedListener {
    void onItemSelected(String item, int position);
}
