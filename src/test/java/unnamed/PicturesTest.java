/*
 * Checks that pictures loaded with Glide from the test server's media paths end up in their views.
 * The test opens a rejected receipt's details and then its zoomed picture. It switches the bottom
 * bar to rewards and takes the first reward of the second catalogue row. It also takes the drawer
 * header's logo and profile picture. All four views are polled together until each holds a
 * finished bitmap load, and the zoom intent's URL is checked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import activity.luxottica.EditViewReceiptUploadActivity;
import activity.luxottica.ReceiptZoomActivity;
import activity.luxottica.ReceiptsTest;
import activity.userprofile.MainActivity;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.root.cerra_rewards.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.ServerTest;

/**
 * The pictures the app loads through Glide reach their views from the stand-in's media
 * paths (the drawer header's logo and profile picture, a reward's, a receipt's zoomed one).
 */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest extends ServerTest {

    /** Whether Glide's load into the view has completed with a picture. */
    static boolean loaded(ImageView view) {
        // A new target reads the request Glide stored on the view, so it sees the load already
        // under way on that view.
        Request request = new DrawableImageViewTarget(view).getRequest();
        // The load must be complete and the view must hold a bitmap, so a finished request alone
        // does not count.
        return request != null && request.isComplete() && view.getDrawable() instanceof BitmapDrawable;
    }

    @Test
    public void theDrawersLogoAndProfilePictureARewardsPictureAndAZoomedReceiptShow() {
        MainActivity main = ReceiptsTest.openReceipts();
        // Tab 3 is the rejected receipts' list; its first row opens that receipt's details.
        RecyclerView rejected = ReceiptsTest.tab(main, 3);
        rejected.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The details screen is built from the intent the tap recorded, as Robolectric starts no
        // activity on its own.
        EditViewReceiptUploadActivity details = Robolectric.buildActivity(EditViewReceiptUploadActivity.class, nextStarted(main)).setup().get();
        // A non-empty status means the receipt's details have arrived and its picture can be
        // tapped.
        waitFor("the details", () -> ((TextView) details.findViewById(R.id.tvReceiptStatus)).length() > 0);
        details.findViewById(R.id.ivReceiptPic).performClick();
        Intent zoom = nextStarted(details);
        ImageView zoomed = Robolectric.buildActivity(ReceiptZoomActivity.class, zoom).setup().get().findViewById(R.id.photo_view);

        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_rewards);
        RecyclerView browse = RewardsTabTest.page(RewardsTabTest.tabs(main), BrowseAllRewardsFragment.class).getView().findViewById(R.id.rvBrowseAllRewards);
        waitFor("the catalogue", () -> browse.getAdapter() != null);
        // Row 1 of the catalogue holds a nested list of rewards; its first item gives the reward
        // picture.
        RecyclerView dining = RewardsTabTest.row(browse, 1).findViewById(R.id.rvCategoryRewards);
        ImageView coffee = RewardsTabTest.row(dining, 0).findViewById(R.id.ivRewardDetailImage);

        ImageView logo = main.findViewById(R.id.ivOrgLogo);
        ImageView me = main.findViewById(R.id.ivProfilePicture);
        waitFor("the pictures", () -> loaded(logo) && loaded(me) && loaded(coffee) && loaded(zoomed));
        // The zoom screen receives an absolute URL, made of the server's base URL and the
        // receipt's media path.
        assertEquals(server.url() + "media/receipts/rc_1002.jpg", zoom.getStringExtra("imageUrl"));
    }
}
