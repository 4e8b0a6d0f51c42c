/*
 * The category spinner starts with only its prompt. It fills when the brand category request
 * replies to onSuccess; showCategories runs both times and selects the edited item's category once
 * the list is known. Saving checks the fields in a fixed order and reports only the first failure.
 * The outcome goes back through listener.headers, whose two flags say whether the item is added or
 * edited; both false means it is removed.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.root.cerra_rewards.R;

import java.util.ArrayList;
import java.util.List;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;
import retrofit2.Call;
import retrofit2.Response;
import utils.AppController;

/**
 * The item form of a multi-item receipt: the product category (from the brand categories), brand,
 * amount and units of one item. Saving hands the item to the receipt form (appended when new,
 * replacing the one at position when edited); an edited item can also be removed there, unless it
 * is the only item of an existing receipt.
 */
public final class ItemFormFragment extends BaseBottomSheet implements RestCallback<List<BrandCategoryResponse>> {
    /**
     * Called as headers(isNew, isEdited, position, item): save sends (true, false) for a new item
     * and (false, true) for an edited one, and the remove link sends (false, false).
     */
    public final HeaderSink listener;
    public final int position;
    public final ReceiptItem item;
    public final boolean isSingleItem;
    public final List<BrandCategoryResponse> categories = new ArrayList<>();

    /**
     * The no-argument constructor lets the system re-create the sheet. Such a sheet has no
     * listener, position 0 and no item, so it acts as a new-item form whose result goes nowhere.
     */
    public ItemFormFragment() {
        this(null, 0, null, false);
    }

    public ItemFormFragment(HeaderSink listener, int position, ReceiptItem item, boolean isSingleItem) {
        this.listener = listener;
        this.position = position;
        this.item = item;
        this.isSingleItem = isSingleItem;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.led_item_form_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the request replies, while categories is still empty, so at first the
        // spinner shows just the prompt.
        showCategories();
        if (item != null) {
            ((EditText) view.findViewById(R.id.etItemBrand)).setText(item.brand);
            ((EditText) view.findViewById(R.id.etItemAmount)).setText(item.amount == null ? "" : String.valueOf(item.amount));
            ((EditText) view.findViewById(R.id.etItemUnits)).setText(String.valueOf(item.units));
            // The remove link stays hidden unless it is made visible here.
            if (!isSingleItem) {
                View remove = view.findViewById(R.id.tvRemoveItem);
                remove.setVisibility(View.VISIBLE);
                remove.setOnClickListener(v -> {
                    // Both flags false tell the receipt form to remove the item at position
                    // instead of adding or replacing it.
                    listener.headers(false, false, position, item);
                    dismissSheet();
                });
            }
        }
        view.findViewById(R.id.btnSaveItem).setOnClickListener(v -> save());
        // The reply comes back to onSuccess tagged BRAND_CATEGORY.
        RestService.getInstance(requireContext()).getBrandCategory(AppController.getInstance().getHeaders(),
                new MyCallback<>(requireContext(), this, false, null, ApiRequest.RequestType.BRAND_CATEGORY));
    }

    /** The category spinner: a prompt, then the categories; the edited item's category is chosen. */
    private void showCategories() {
        List<String> names = new ArrayList<>();
        // The prompt takes spinner index 0, so spinner index i stands for categories.get(i - 1).
        names.add(getString(R.string.select_prodcut_category));
        int selected = 0;
        for (BrandCategoryResponse category : categories) {
            names.add(category.name);
            // A category without a pk is never matched. Example: categories A (pk 5) and B (pk 9)
            // with an item of category 9 give names [prompt, A, B] and selected 2.
            if (item != null && category.pk != null && category.pk == item.brandCategory) {
                selected = names.size() - 1;
            }
        }
        Spinner spinner = requireView().findViewById(R.id.spItemCategory);
        spinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, names));
        // With no match, or for a new item, the prompt at 0 stays chosen.
        spinner.setSelection(selected);
    }

    /** Checks the fields (a category, a brand, an amount above 0, at least one unit) and hands the item over. */
    private void save() {
        View view = requireView();
        // This is 0 for the prompt, or -1 when nothing is selected; the index <= 0 check below
        // rejects both.
        int index = ((Spinner) view.findViewById(R.id.spItemCategory)).getSelectedItemPosition();
        String brand = ((EditText) view.findViewById(R.id.etItemBrand)).getText().toString().trim();
        double amount;
        int units;
        try {
            // Blank or non-numeric text becomes 0, which then fails the amount check instead of
            // throwing.
            amount = Double.parseDouble(((EditText) view.findViewById(R.id.etItemAmount)).getText().toString().trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        try {
            // Likewise for units: text such as "2.5" does not parse as an int, becomes 0 and fails
            // the at-least-one-unit check.
            units = Integer.parseInt(((EditText) view.findViewById(R.id.etItemUnits)).getText().toString().trim());
        } catch (NumberFormatException e) {
            units = 0;
        }
        String error = null;
        // The checks run in this order and only the first failure is shown. The prompt's own text
        // is reused as the category error.
        if (index <= 0) {
            error = getString(R.string.select_prodcut_category);
        } else if (TextUtils.isEmpty(brand)) {
            error = getString(R.string.led_enter_brand);
        } else if (amount <= 0) {
            error = getString(R.string.led_enter_valid_amount);
        } else if (units < 1) {
            error = getString(R.string.led_enter_valid_units);
        }
        TextView errorView = view.findViewById(R.id.tvItemError);
        if (error != null) {
            errorView.setText(error);
            errorView.setVisibility(View.VISIBLE);
            // The sheet stays open so the field can be corrected. A valid save dismisses the
            // sheet, so the error never needs hiding.
            return;
        }
        // An edited item keeps its object (and its pk), so the form still knows it as one of the
        // receipt's original items.
        ReceiptItem result = item != null ? item : new ReceiptItem();
        // index - 1 removes the prompt offset, so spinner index 1 is categories.get(0).
        BrandCategoryResponse category = categories.get(index - 1);
        result.brandCategory = category.pk;
        result.brandCategoryName = category.name;
        result.brand = brand;
        result.amount = amount;
        result.units = units;
        // A new item gets (true, false) and an edited one (false, true). For a new item, position
        // is whatever the caller passed in.
        if (listener != null) listener.headers(item == null, item != null, position, result);
        dismissSheet();
    }

    @Override
    public void onSuccess(Response<List<BrandCategoryResponse>> response, ApiRequest.RequestType requestType) {
        // Skips the update when the reply arrives after the view is gone, because showCategories
        // needs requireView.
        if (getView() != null && response.body() != null) {
            categories.clear();
            // Replaces any earlier list, so a repeated reply does not duplicate entries.
            categories.addAll(response.body());
            showCategories();
        }
    }

    @Override
    public void onFailure(Call<Response<List<BrandCategoryResponse>>> call, Throwable t, ApiRequest.RequestType requestType) {
        // A failure is only logged. The spinner keeps its prompt-only list, so no item can pass
        // the category check.
        t.printStackTrace();
    }
}
