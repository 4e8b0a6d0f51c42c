/*
 * Turns feed actions from AppreciationFeedAdapter into REST calls made for a
 * RecognitionHeroesFragment. Each handler checks connectivity first. When online it sends the
 * request with the app's shared headers and a MyCallback that reports to the fragment, tagged with
 * a request type so the fragment can tell the responses apart. When offline it shows an error
 * alert and sends nothing.
 */
package unnamed;

import android.app.Activity;

import com.root.cerra_rewards.R;

import retrofit.MyCallback;
import retrofit.RestService;

import utils.AppController;

public class FeedLikeActionHandler implements AppreciationFeedAdapter.FeedActionListener {
    /**
     * Supplies the Context used for requests and alerts, and is also the callback target. Its
     * context must be an Activity, because the offline branch casts it.
     */
    public final RecognitionHeroesFragment fragment;

    public FeedLikeActionHandler(RecognitionHeroesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The argument goes unchanged to likeToggleAppreciateFeed, and the response reaches the
     * fragment tagged FEED_LIKE_TOGGLE.
     */
    @Override
    public void onLike(int position) {
        if (AppController.isNetworkAvailable()) {
            RestService.getInstance(fragment.context).likeToggleAppreciateFeed(
                    AppController.getInstance().getHeaders(),
                    position,
                    new MyCallback<>(
                            fragment.context, fragment, true,
                            fragment.context.getString(R.string.loading_data),
                            ApiRequest.RequestType.FEED_LIKE_TOGGLE
                    )
            );
        } else {
            AppController.getInstance().showAlertMessageWithDuration((Activity) fragment.context, true,
                    fragment.context.getString(R.string.error), fragment.context.getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onShowLikes(int int_id) {
        // Same network check and alert as onLike.
        if (AppController.isNetworkAvailable()) {
            // The id goes unchanged to getLikesList, and the response reaches the fragment tagged
            // LIKES_LIST.
            RestService.getInstance(fragment.context).getLikesList(
                    AppController.getInstance().getHeaders(),
                    int_id,
                    new MyCallback<>(
                            fragment.context, fragment, true,
                            fragment.context.getString(R.string.loading_data),
                            ApiRequest.RequestType.LIKES_LIST
                    )
            );
        } else {
            AppController.getInstance().showAlertMessageWithDuration((Activity) fragment.context, true,
                    fragment.context.getString(R.string.error), fragment.context.getString(R.string.no_internet_connection));
        }
    }
}
