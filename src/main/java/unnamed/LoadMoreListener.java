/*
 * Fetches the next page of reward search results when the list reports its bottom row. It reads
 * the next-page URL and loading flag from the activity, marks a load as started, and fetches that
 * URL through RestService. The reply goes to MyCallback tagged SEARCH_REWARDS. Without a
 * connection it shows an error alert instead.
 */
package unnamed;

import activity.rewardz.RewardSearchActivity;
import com.root.cerra_rewards.R;
import retrofit.MyCallback;
import retrofit.RestService;
import utils.AppController;

/**
 * Asks for the next page of search results when the list reaches its last row, unless a page is
 * loading or the last one has been shown.
 */
public final class LoadMoreListener implements ItemClickListener5 {
    private final RewardSearchActivity activity;

    public LoadMoreListener(RewardSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBottomReached(int position) {
        String next = activity.getNextPage();
        // A null next page, or the literal text "null", means no further page exists, and a load
        // in flight must finish first.
        if (activity.isLoading() || next == null || next.equalsIgnoreCase("null")) {
            return;
        }
        if (AppController.isNetworkAvailable()) {
            // This is set before the call, so later bottom events are dropped until the flag is
            // cleared again.
            activity.setLoading(true);
            RestService.getInstance(activity).getNextPageSearchResults(AppController.getInstance().getHeaders(), next,
                    new MyCallback<>(activity, activity, true, activity.getString(R.string.loading_data), ApiRequest.RequestType.SEARCH_REWARDS));
        } else {
            AppController.getInstance().showAlertMessageWithDuration(activity, true, activity.getString(R.string.error), activity.getString(R.string.no_internet_connection));
        }
    }
}
