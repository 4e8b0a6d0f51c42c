/*
 * Watches the appreciate screen's points field. After every edit it passes the field's whole
 * current text, with the screen, to AppreciateUserActivity.applyPointLimit. The before and on
 * callbacks do nothing, because the check needs only the finished text.
 */
package unnamed;

import activity.appreciate.AppreciateUserActivity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed points of the appreciate screen in range: blank becomes "0" and values above
 * 1,000,000 are capped (AppreciateUserActivity.clampPoints).
 */
public class PointsTextWatcher implements TextWatcher {
    /**
     * The screen whose field this watcher guards; the watcher holds it for its whole lifetime.
     */
    public final AppreciateUserActivity activity;

    public PointsTextWatcher(AppreciateUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // clampPoints may set the text again; that change comes back here already in range.
        AppreciateUserActivity.applyPointLimit(activity, editable.toString());
    }
}
