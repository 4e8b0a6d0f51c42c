/*
 * Handles two feed actions for the UserFeedFragment passed in: toggling a like and fetching the
 * list of likes. Each action first checks network availability. When online it sends a request
 * through RestService with the app's headers, the feed id, and a MyCallback bound to the fragment,
 * which carries the loading-data text and a request type. When offline it shows an error alert
 * instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.root.cerra_rewards.R;

import retrofit.MyCallback;
import retrofit.RestService;

import utils.AppController;

public class FeedLikeHandler implements AppreciationFeedAdapter.FeedActionListener {

    public final UserFeedFragment host;

    public FeedLikeHandler(UserFeedFragment host) {
        this.host = host;
    }

    @Override
    public void onLike(int feedId) {
        if (AppController.isNetworkAvailable()) {
            // The FEED_LIKE_TOGGLE type separates this response from the LIKES_LIST one, since
            // both requests give the same fragment to their callback.
            RestService.getInstance(host.context)
                    .likeToggleAppreciateFeed(AppController.getInstance().getHeaders(),
                            feedId,
                            new MyCallback<>(this.host.context, host, true,
                                    this.host.context.getString(R.string.loading_data),
                                    ApiRequest.RequestType.FEED_LIKE_TOGGLE));
        } else {
            // The cast requires the fragment's context to be an Activity; any other context throws
            // ClassCastException.
            AppController.getInstance()
                    .showAlertMessageWithDuration(
                            (Activity) this.host.context,
                            true,
                            this.host.context.getString(R.string.error),
                            this.host.context.getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onShowLikes(int feedId) {
        final UserFeedFragment userFeedFragment = host;
        if (AppController.isNetworkAvailable()) {
            RestService.getInstance(userFeedFragment.context).getLikesList(
                    AppController.getInstance().getHeaders(), feedId,
                    new MyCallback<>(userFeedFragment.context, userFeedFragment, true,
                            userFeedFragment.context.getString(R.string.loading_data),
                            ApiRequest.RequestType.LIKES_LIST));
        } else {
            AppController.getInstance().showAlertMessageWithDuration(
                    (Activity) userFeedFragment.context, true,
                    userFeedFragment.context.getString(R.string.error),
                    userFeedFragment.context.getString(R.string.no_internet_connection));
        }
    }
}
