/*
 * Keeps a counter label under the appreciation text field current. After each edit it shows how
 * many characters were typed, ignoring leading and trailing spaces; when nothing but whitespace
 * remains, it shows the activity's minimum-length prompt instead.
 */
package unnamed;

import activity.appreciate.AppreciateUserActivity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.root.cerra_rewards.R;

public class CharacterCountWatcher implements TextWatcher {
    public final TextView counterView;
    public final AppreciateUserActivity activity;

    public CharacterCountWatcher(AppreciateUserActivity appreciateUserActivity, TextView textView) {
        this.activity = appreciateUserActivity;
        this.counterView = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Trimming means "  hi " counts as 2, and an entry of only spaces counts as 0.
        int length = charSequence.toString().trim().length();
        if (length > 0) {
            // The quantity string picks the plural form that matches length, and the entered label
            // is appended after one space.
            this.counterView.setText(String.format("%s %s", this.activity.getResources().getQuantityString(R.plurals.character_count, length, Integer.valueOf(length)), this.activity.getString(R.string.entered)));
        } else {
            // characterLimit is read from the activity on each call, so a later change to it shows
            // on the next edit.
            this.counterView.setText(this.activity.getString(R.string.min_appreciation_character, Integer.valueOf(this.activity.characterLimit)));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
