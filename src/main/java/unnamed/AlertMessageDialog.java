package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Dialog fragment that shows an optional title and message with a single OK button. Content comes
 * only from the arguments bundle set in newInstance.
 */
public class AlertMessageDialog extends ep {
    public static AlertMessageDialog newInstance(String title, String message) {

        AlertMessageDialog frag = new AlertMessageDialog();
        Bundle args = new Bundle();
        args.putString("extra_title", title);
        args.putString("extra_message", message);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog q(Bundle savedInstanceState) {
        // The keys must match those written in newInstance. An empty or missing title or message
        // is left unset rather than shown blank.
        String title = getArguments().getString("extra_title");
        String message = getArguments().getString("extra_message");
        nd.a builder = new nd.a(getActivity());
        if (!TextUtils.isEmpty(title)) {
            builder.a.f = title;
        }
        if (!TextUtils.isEmpty(message)) {
            builder.a.h = message;
        }

        builder.e(R.string.button_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        nd alertDialog = builder.a();
        return alertDialog;

    }


}
