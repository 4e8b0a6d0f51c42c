/*
 * Copies the chosen spinner entry's brand name into the fragment's receiptNote, storing an empty
 * string when the name is null. Both callbacks reject a null parent through the Kotlin parameter
 * null check.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final ReceiptStatusFragment fragment;

    public SpinnerItemSelectedListener(ReceiptStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        }
        ReceiptStatusFragment fragment = this.fragment;
        // position indexes fragment.brands directly, so the spinner's entries must line up
        // one-to-one with that list; a position outside it throws IndexOutOfBoundsException.
        String name = fragment.brands.get(position).name;
        fragment.receiptNote = name == null ? "" : name;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        }
    }
}
