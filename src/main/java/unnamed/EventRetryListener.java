/*
 * Retries loading an event when a dialog button is clicked. If the network is available it calls
 * the activity's loadEvent; otherwise it shows a timed alert with the error title and the
 * no-connection message.
 */
package unnamed;

import activity.event.EventDetailActivity;

import android.content.DialogInterface;

import com.root.cerra_rewards.R;

import utils.AppController;

public class EventRetryListener implements DialogInterface.OnClickListener {
    public final EventDetailActivity activity;
    public final int eventId;

    public EventRetryListener(EventDetailActivity activity, int eventId) {
        this.activity = activity;
        this.eventId = eventId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so every button of the dialog leads here.
        if (AppController.isNetworkAvailable()) {
            activity.loadEvent();
        } else {
            AppController.getInstance().showAlertMessageWithDuration(activity, true,
                    activity.getString(R.string.error), activity.getString(R.string.no_internet_connection));
        }
    }
}
