/*
 * Handles a choice in the company picker dialog. The checked row's company slug goes into the
 * sign-up activity's organization, and its display name goes into the company view. The activity
 * then requests the branch list for that company's pk, showing a loading message and receiving the
 * response.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import activity.luxottica.SignUpActivity;

import android.content.DialogInterface;

import com.root.cerra_rewards.R;

import java.util.List;

import retrofit.MyCallback;
import retrofit.RestService;

import utils.AppController;

public class CompanySelectListener implements DialogInterface.OnClickListener {
    public final List companies;
    public final String[] companyNames;
    public final SignUpActivity activity;
    
    public CompanySelectListener(SignUpActivity activity, List list, String[] names) {
        this.activity = activity;
        this.companies = list;
        this.companyNames = names;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The row comes from the list's checked position, not from which. It indexes both
        // companies and companyNames, so the two must stay aligned. With nothing checked, the
        // position is -1 and the lookups fail.
        int pos = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        this.activity.organization = ((CompanyListResponse.Company) this.companies.get(pos)).slug;
        this.activity.companyNameView.setText(this.companyNames[pos]);
        SignUpActivity signUpActivity = this.activity;
        int companyPk = ((CompanyListResponse.Company) this.companies.get(pos)).pk;
        String loadingMessage = signUpActivity.getString(R.string.loading_branch);
        RestService.getInstance(signUpActivity)
                .getBranchList(AppController.getInstance().getHeaders(), companyPk,
                new MyCallback<>(signUpActivity, signUpActivity, true, loadingMessage, ApiRequest.RequestType.GET_BRANCH_LIST));
    }
}
