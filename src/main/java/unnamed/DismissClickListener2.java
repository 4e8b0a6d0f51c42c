/*
 * Dismisses the dialog whenever any of its buttons is clicked, whatever the which value.
 */
package unnamed;

import activity.event.EventDetailActivity;

import android.content.DialogInterface;

public class DismissClickListener2 implements DialogInterface.OnClickListener {

    public DismissClickListener2(EventDetailActivity eventDetailActivity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
