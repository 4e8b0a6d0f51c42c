/*
 * Shows a one-button alert whose title and message travel in the fragment's arguments bundle.
 * newInstance stores them under two keys and onCreateDialog reads them back, so instances should
 * be made through newInstance for the bundle to exist.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.root.cerra_rewards.R;

public class AlertMessageDialog extends DialogFragment {
    /**
     * Keeping the text in the arguments bundle rather than in fields lets the system restore it
     * when the fragment is recreated.
     */
    public static AlertMessageDialog newInstance(String title, String message) {

        AlertMessageDialog frag = new AlertMessageDialog();
        Bundle args = new Bundle();
        args.putString("extra_title", title);
        args.putString("extra_message", message);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getArguments().getString("extra_title");
        String message = getArguments().getString("extra_message");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // A null or empty title or message is left off the builder, so the dialog shows only the
        // parts that were given.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }

        builder.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        return alertDialog;

    }


}
