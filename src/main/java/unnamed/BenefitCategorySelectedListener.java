/*
 * Reacts to the category spinner of the claim page. The spinner's rows are offset by one header
 * row against fragment.benefitCategoryModelList. A real choice stores the category id on the
 * fragment and starts two calls, the category's plans and its remaining credit. Both calls answer
 * to the fragment, and their request types tell the replies apart.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import retrofit.MyCallback;
import retrofit.RestService;
import utils.AppController;

/**
 * The claim page's benefit category spinner: position 0 is the header row, so position n picks
 * category n - 1, whose plans and the credit left in it are then fetched.
 */
public final class BenefitCategorySelectedListener implements AdapterView.OnItemSelectedListener {
    public final PruReceiptStatusFragment fragment;

    public BenefitCategorySelectedListener(PruReceiptStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The header row at position 0 starts no call.
        if (position != 0) {
            // Example: position 3 picks list entry 2, and that entry's id is sent with both calls.
            int category = fragment.benefitCategoryModelList.get(position - 1).id;
            // dependentIndex receives the category id, not a list position.
            fragment.dependentIndex = category;
            RestService service = RestService.getInstance(fragment.getActivity());
            service.getPruBenefitType(AppController.getInstance().getHeaders(), category,
                    new MyCallback<>(fragment.getActivity(), fragment, false, null, ApiRequest.RequestType.BENEFIT_TYPE));
            service.getAvailableCreditFor(AppController.getInstance().getHeaders(), category,
                    new MyCallback<>(fragment.getActivity(), fragment, false, null, ApiRequest.RequestType.AVAILABLE_CREDIT_FOR));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
