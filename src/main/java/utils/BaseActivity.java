/*
 * Shared screen base with two helpers: one picks the appreciation string, either the action or the
 * finished result, and the other hides the soft keyboard through the system input method service.
 */
package utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.root.cerra_rewards.R;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {
    /** The app's word for an appreciation: the action ("Appreciate") or, done, its result. */
    public String getActionLabel(boolean verb) {
        return getString(verb ? R.string.appreciate : R.string.appreciation_sent);
    }

    /** Hides the soft keyboard that the given view is typing into. */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view or an unavailable input service turns the call into a no-op instead of
        // throwing.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
