/*
 * Records the selection and the brand name on the fragment before any request goes out. The brand
 * reply therefore reaches a fragment that already knows which category it belongs to.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import retrofit.MyCallback;
import retrofit.RestService;

import utils.AppController;

/**
 * The product category spinner: keeps the chosen category and its name, and asks for that
 * category's brands (the brand spinner is filled when they arrive).
 */
public final class FrameCategorySelectedListener implements AdapterView.OnItemSelectedListener {
    public final ReceiptStatusFragment fragment;

    public FrameCategorySelectedListener(ReceiptStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the fragment's category list directly, so the spinner entries must
        // line up one to one with getFrameCategories, placeholder included.
        fragment.setSelectedFrameCategoryIndex(position);
        BrandCategoryResponse category = fragment.getFrameCategories().get(position);
        fragment.brandName = category.name;
        // Index 0 is the "select category" placeholder, which has no brands.
        if (position > 0) {
            // The category's pk names it to getSubCategory. The reply goes back to the fragment
            // tagged BRAND, which tells it apart from the fragment's other requests.
            RestService.getInstance(fragment.getActivity()).getSubCategory(AppController.getInstance().getHeaders(),
                    category.pk, new MyCallback<>(fragment.getActivity(), fragment, false, null, ApiRequest.RequestType.BRAND));
        }
    }

    /**
     * With nothing selected, the previous choice and brandName stay as they were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
