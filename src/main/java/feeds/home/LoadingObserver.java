/*
 * LiveData observer that FeedsListFragment uses for two boolean streams, chosen by type. Type 0
 * shows the progress bar while loading; when loading ends, it hides the bar and stops the
 * swipe-refresh spinner. Type 1 shows or hides the composer prompt and the camera row together.
 * Views come from the fragment's cached lookup, so the fragment passed in must be a
 * FeedsListFragment whose view is in place.
 */
package feeds.home;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.root.cerra_rewards.R;
import androidx.lifecycle.Observer;

public final class LoadingObserver<T> implements Observer {

  public final int type;
  public final Object fragment;

  // type 0: shows or hides the progress bar, type 1: shows or hides the post composer
  @Override
  public final void onChanged(Object t) {
    if (type != 0) {
      // Any type other than 0 or 1 throws a NullPointerException here.
      if (type != 1) throw null;
      Boolean it = (Boolean) t;

      Intrinsics.checkExpressionValueIsNotNull(it, "it");
      if (it)
      {
        AppCompatTextView tvWhatsOnYourMind = (AppCompatTextView) ((FeedsListFragment) fragment).findCachedView(R.id.tvWhatsOnYourMind);
        Intrinsics.checkExpressionValueIsNotNull(tvWhatsOnYourMind, "tvWhatsOnYourMind");
        tvWhatsOnYourMind.setVisibility(View.VISIBLE);
        LinearLayout llCamera = (LinearLayout) ((FeedsListFragment) fragment).findCachedView(R.id.llCamera);
        Intrinsics.checkExpressionValueIsNotNull(llCamera, "llCamera");
        llCamera.setVisibility(View.VISIBLE);
      }
      else
      {
        AppCompatTextView tvWhatsOnYourMind = (AppCompatTextView) ((FeedsListFragment) fragment).findCachedView(R.id.tvWhatsOnYourMind);
        Intrinsics.checkExpressionValueIsNotNull(tvWhatsOnYourMind, "tvWhatsOnYourMind");
        tvWhatsOnYourMind.setVisibility(View.GONE);
        LinearLayout llCamera = (LinearLayout) ((FeedsListFragment) fragment).findCachedView(R.id.llCamera);
        Intrinsics.checkExpressionValueIsNotNull(llCamera, "llCamera");
        llCamera.setVisibility(View.GONE);
      }

      return;
    }

    Boolean it = (Boolean) t;

    ProgressBar progressBar = (ProgressBar) ((FeedsListFragment) fragment).findCachedView(R.id.progressBar);
    Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
    Intrinsics.checkExpressionValueIsNotNull(it, "it");
    // True only shows the bar and leaves the swipe-refresh spinner alone. The spinner is stopped
    // only when loading turns false, together with hiding the bar.
    if (it)
    {
      progressBar.setVisibility(View.VISIBLE);
      return;
    }

    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ((FeedsListFragment) fragment).findCachedView(R.id.swipeRefreshLayout);
    Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "swipeRefreshLayout");
    swipeRefreshLayout.setRefreshing(false);
    progressBar.setVisibility(View.GONE);
  }

  public LoadingObserver(int type, Object fragment) {
    this.type = type;
    this.fragment = fragment;
  }
}
