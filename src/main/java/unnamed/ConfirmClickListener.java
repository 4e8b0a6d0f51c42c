/*
 * The reset works on the fragment's live views and state. It unticks every item in both filter
 * grid adapters, empties the fragment's strength list, checks the all feed type button, and clears
 * the range type, position, start and end dates before closing the dialog. Nothing is sent from
 * here; the cleared state waits in the fragment.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;

import com.root.cerra_rewards.R;

/**
 * The filter screen's reset dialog, confirmed: every strength and organisation is unticked, the
 * feed type goes back to all, and no range or custom dates stay chosen; apply (or back) then sends
 * the cleared filters to the feed.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final AppreciationFilterFragment fragment;
    public final Dialog dialog;

    public ConfirmClickListener(AppreciationFilterFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        View root = fragment.requireView();
        StrengthFilterAdapter strengths = (StrengthFilterAdapter) ((GridView) root.findViewById(R.id.gvStrengthFilter)).getAdapter();
        // A grid whose adapter is not set yet is skipped, so the reset also works before the
        // filter lists have loaded.
        if (strengths != null) {
            for (P2PUserStrengthsResponse.Strength strength : strengths.getItems()) {
                strength.enabled = false;
            }
            strengths.notifyDataSetChanged();
        }
        OrgFilterAdapter orgs = (OrgFilterAdapter) ((GridView) root.findViewById(R.id.gvOrganizationFilter)).getAdapter();
        if (orgs != null) {
            for (OrgListResponse.OrgItem org : orgs.items) {
                org.selected = false;
            }
            orgs.notifyDataSetChanged();
        }
        // The fragment's strength list is kept apart from the adapter's items, so it is emptied as
        // well.
        fragment.getStrength().clear();
        ((RadioButton) root.findViewById(R.id.rbFilterByAllFeedType)).setChecked(true);
        fragment.setFeedRangeType(null);
        fragment.setFeedRangePosition(-1);
        fragment.setStartDate(null);
        fragment.setEndDate(null);
        fragment.setFeedRange(true, -1);
        fragment.btnRdoCustom.setChecked(false);
        // The custom button's label goes back to the plain custom text, replacing any chosen range
        // it showed.
        fragment.btnRdoCustom.setText(fragment.getString(R.string.custom));
        dialog.dismiss();
    }
}
