/*
 * Closes the caption dialog of the zoomed image screen on click, hiding the soft keyboard from the
 * text field first.
 */
package unnamed;

import activity.event.ZoomImageViewActivity;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

public class DialogSubmitListener implements View.OnClickListener {
    public final ZoomImageViewActivity activity;
    public final TextInputEditText text;

    public DialogSubmitListener(ZoomImageViewActivity activity, TextInputEditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        // Runs before dismiss, so the keyboard is hidden while the field is still on screen.
        ZoomImageViewActivity.hideKeyboard(activity, text);
        activity.captionDialog.dismiss();
    }
}
