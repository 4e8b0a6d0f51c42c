package unnamed;

import activity.event.SeeAllPhotoActivity;

import android.content.DialogInterface;

import com.root.cerra_rewards.R;

import java.util.ArrayList;

import utils.AppController;

/**
 * This class handles the dialog click that downloads every photo in the list.
 */
public class PhotoDownloadClickListener implements DialogInterface.OnClickListener {

    // SeeAllPhotoActivity instance is required to call relevant methods of SeeAllPhotoActivity Class.
    public final SeeAllPhotoActivity activity;
    public final ArrayList items;

    /**
     * Initializes above declared variables.
     */
    public PhotoDownloadClickListener(SeeAllPhotoActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * @param dialog : DialogInterface interface for covering the common behaviors related to dialogs.
     * @param which  : The button that was clicked.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (AppController.isNetworkAvailable()) {
            for (int i = 0; i < items.size(); i++) {
                EventImage item = (EventImage) items.get(i);
                SeeAllPhotoActivity.downloadImage(activity, item.imageUrl);
            }
        } else {
            String message = activity.getString(R.string.no_internet_connection);
            AppController.getInstance().showColoredMessage(activity, android.R.color.holo_red_light, activity.getString(R.string.error), message);
        }
    }
}
