/*
 * Loads the next page of rewards when the list reaches its bottom. It skips the load when the
 * activity reports the last page, a load already running, or no next page URL. With a network, it
 * requests that URL through RestService with the app's headers and a MyCallback tied to the
 * activity. Without a network, it shows an error alert with the no-connection message.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import activity.rewardz.SeeAllRewardsActivity;

import com.root.cerra_rewards.R;

import retrofit.MyCallback;
import retrofit.RestService;

import utils.AppController;

public final class NextPageLoader implements ItemClickListener5
{
    public final SeeAllRewardsActivity activity;

    @Override
    public final void onBottomReached(final int n) {
        final SeeAllRewardsActivity activity = this.activity;
        if (!activity.isLastPage() && !activity.getLoading()) {
            final String nextPageUrl = activity.getNextPageUrl();
            if (nextPageUrl != null) {
                if (activity == null) {
                    throw null;
                }
                if (AppController.isNetworkAvailable()) {
                    final RestService instance = RestService.getInstance(activity);
                    final AppController controller = AppController.getInstance();
                    Intrinsics.checkNotNullExpressionValue(controller, "AppController.getInstance()");
                    // The callback gets the activity in two roles, true, a loading message and the
                    // REWARDS request type, and handles the response and loading display.
                    instance.getNextPageListOfRewards(controller.getHeaders(), nextPageUrl, new MyCallback<>(activity, activity, true, activity.getString(R.string.loading_data), ApiRequest.RequestType.REWARDS));
                }
                else {
                    AppController.getInstance().showAlertMessageWithDuration(activity, true, activity.getString(R.string.error), activity.getString(R.string.no_internet_connection));
                }
            }
        }
    }

    public NextPageLoader(final SeeAllRewardsActivity activity) {
        this.activity = activity;
    }
}
