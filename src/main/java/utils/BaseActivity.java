package utils;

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
}
