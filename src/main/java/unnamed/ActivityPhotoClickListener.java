/*
 * Handles a dialog button press by calling EventPhotosActivity.deletePhoto2 once for each
 * EventImage id in the held list, but only when AppController reports a network connection.
 * Without one, it shows a red error message in the activity and deletes nothing. The dialog and
 * the button index are ignored.
 */
package unnamed;

import activity.event.EventPhotosActivity;

import android.content.DialogInterface;

import com.root.cerra_rewards.R;

import java.util.ArrayList;

import utils.AppController;

public class ActivityPhotoClickListener implements DialogInterface.OnClickListener {

    public final EventPhotosActivity activity;
    public final ArrayList items;

    public ActivityPhotoClickListener(EventPhotosActivity activity, ArrayList photos) {
        this.activity = activity;
        this.items = photos;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(AppController.isNetworkAvailable())
            for (int index = 0; index < items.size(); index++)
                EventPhotosActivity.deletePhoto2(activity, ((EventImage) items.get(index)).id);
        else {
            String message = activity.getString(R.string.no_internet_connection);
            AppController.getInstance().showColoredMessage(
                    activity,
                    android.R.color.holo_red_light,
                    activity.getString(R.string.error),
                    message
            );
        }

    }

}
