/*
 * Reads the caption typed into the input and asks the activity to save it. If saving fails, the
 * field shows an error prompt.
 */
package unnamed;

import activity.event.ZoomImageViewActivity;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.root.cerra_rewards.R;

public class CaptionClickListener implements View.OnClickListener {

    public final ZoomImageViewActivity activity;
    public final TextInputEditText captionInput;

    public CaptionClickListener(ZoomImageViewActivity activity, TextInputEditText captionInput) {
        this.activity = activity;
        this.captionInput = captionInput;
    }

    @Override
    public void onClick(View v) {
        String caption = captionInput.getText().toString();
        // The static helper gets the activity passed in explicitly and returns false when nothing
        // was saved. That is the only case in which the error text is set.
        boolean saved = ZoomImageViewActivity.saveCaptionFromDialog(activity, caption, captionInput);
        if (!saved) {
            captionInput.setError(activity.getString(R.string.enter_caption));
        }
    }
}
