/*
 * Follows the claim page's "benefit for" spinner. Every choice, the header included, is stored as
 * benefitTypeIndex, and only position 2 loads the user's dependents, which come back to the
 * fragment as BENEFIT_DEPENDENT.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import retrofit.MyCallback;
import retrofit.RestService;
import utils.AppController;

/**
 * The claim page's "benefit for" spinner: position 0 is the header row, then benefit_for_array's
 * entries (1 the user, 2 a dependent). Choosing a dependent fetches the user's dependents.
 */
public final class BenefitForSelectedListener implements AdapterView.OnItemSelectedListener {
    public final PruReceiptStatusFragment fragment;

    public BenefitForSelectedListener(PruReceiptStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.benefitTypeIndex = position;
        if (position == 2) {
            RestService.getInstance(fragment.getActivity()).getBenefitDependent(AppController.getInstance().getHeaders(),
                    Integer.parseInt(SharedDatabase.getInstance(fragment.mContext).getUserPk()),
                    new MyCallback<>(fragment.getActivity(), fragment, false, null, ApiRequest.RequestType.BENEFIT_DEPENDENT));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
