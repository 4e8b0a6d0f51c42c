/*
 * A spinner selection writes the chosen category's id into the fragment's shared categoryId field,
 * then asks the fragment to load plans for that id and the text of its date field. Selecting the
 * header row changes nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * The claim page's benefit category spinner: position 0 is the header row, so position n picks
 * category n - 1, whose plans for the receipt's date are then fetched.
 */
public final class CategorySelectListener implements AdapterView.OnItemSelectedListener {
    public final FBReceiptStatusFragment fragment;

    public CategorySelectListener(FBReceiptStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position != 0) {
            // Position 3 reads categories[2], so the list must be in the spinner's order after the
            // header.
            fragment.categoryId = fragment.categories.get(position - 1).id;
            fragment.fetchBenefitTypes(fragment.categoryId, fragment.getDateText());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
