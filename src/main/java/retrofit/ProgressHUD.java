/*
 * Shows a dialog-based loading indicator. show() applies the ProgressHUD theme and progress_hud
 * layout, then sets an optional message, centred placement and a light dim before displaying the
 * dialog and returning it for a later dismiss. The spinner animation starts once the window gains
 * focus, and setMessage can change the text afterwards.
 */
package retrofit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.root.cerra_rewards.R;

public class ProgressHUD extends Dialog {
    public ProgressHUD(Context context) {
        super(context);
    }


    public ProgressHUD(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // The animation starts here because an AnimationDrawable does not run before its window is
        // attached. The layout must contain spinnerImageView with an animation-list background, or
        // the cast fails.
        ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
        AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
        spinner.start();
    }


    public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate,
                                   boolean cancelable, OnCancelListener cancelListener) {
        ProgressHUD dialog = new ProgressHUD(context, R.style.ProgressHUD);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progress_hud);


        // A null or empty message hides the text view, leaving only the spinner.
        if (message == null || message.length() == 0) {
            dialog.findViewById(R.id.message).setVisibility(View.GONE);
        } else {
            TextView txt = (TextView) dialog.findViewById(R.id.message);
            txt.setText(message);
        }

        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // 0.2 dims the screen behind the dialog lightly; 0 would leave it undimmed and 1 would
        // make it fully dark.
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);
        if (!dialog.isShowing()) {
            dialog.show();

        }



        return dialog;
    }

    public void setMessage(CharSequence message) {
        // A null or empty value is ignored, so the old text remains and a view hidden by show()
        // stays hidden.
        if (message != null && message.length() > 0) {
            findViewById(R.id.message).setVisibility(View.VISIBLE);
            TextView txt = (TextView) findViewById(R.id.message);
            txt.setText(message);
            txt.invalidate();

        }
    }
}
