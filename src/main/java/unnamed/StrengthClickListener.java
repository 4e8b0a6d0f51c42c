/*
 * Makes the tapped strength the only selected one on AppreciateUserActivity. It records that
 * strength's index and name there, sets the subject and message hints from it and redraws the
 * strength list.
 */
package unnamed;

import activity.appreciate.AppreciateUserActivity;

/**
 * Chooses the tapped strength on the appreciate screen: only it is marked enabled, its name and
 * index become the screen's selection, and its suggested subject and message become the hints of
 * the two fields (a blank field is sent as its hint).
 */
public class StrengthClickListener implements StrengthsAdapter.OnStrengthClickListener {
    public final AppreciateUserActivity activity;

    public StrengthClickListener(AppreciateUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStrengthClick(int position) {
        // A tap on a row that is being removed or re-laid out has no position.
        if (position < 0 || position >= activity.strengthList.size()) {
            return;
        }
        // Clearing every flag first leaves exactly one strength enabled, which the radio buttons
        // of StrengthsAdapter show.
        for (P2PUserStrengthsResponse.Strength strength : activity.strengthList) {
            strength.enabled = false;
        }
        P2PUserStrengthsResponse.Strength strength = activity.strengthList.get(position);
        strength.enabled = true;
        activity.strengthSelected = true;
        activity.strengthIndex = position;
        activity.selectedStrength = strength.name;
        // The hints must not be null: the send button reads them back with toString().
        activity.subjectEdit.setHint(strength.subject != null ? strength.subject : "");
        activity.messageEdit.setHint(strength.message != null ? strength.message : "");
        // A full refresh is used because both the old and the new selected rows change their radio
        // state.
        activity.strengthsAdapter.notifyDataSetChanged();
    }
}
