/*
 * LiveData observer that FeedsListFragment uses for two streams, chosen by type. Type 0 takes a
 * deleted feed id and removes the matching post from the fragment's adapter. Type 1 takes a feed
 * count and switches between the post list and the empty-state text. Both cases reach the views
 * and the adapter through the fragment, so the fragment passed in must be a FeedsListFragment, and
 * any other type throws a NullPointerException.
 */
package feeds.home;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

import com.root.cerra_rewards.R;
import androidx.lifecycle.Observer;
import unnamed.FeedResponse;

public final class FeedListObserver<T> implements Observer {

  public final int type;
  public final Object fragment;

  // type 0: removes the deleted feed from the list, type 1: toggles the empty state by feed count
  @Override
  public final void onChanged(Object t) {
    if (type != 0) {
      if (type != 1) throw null;
      // A count above zero shows the list; zero or less shows the no-feeds text instead.
      if ((Intrinsics.compare((Integer) t, 0) > 0)) {
        RecyclerView rvPosts = (RecyclerView) ((FeedsListFragment) fragment).findCachedView(R.id.rvPosts);
        Intrinsics.checkExpressionValueIsNotNull(rvPosts, "rvPosts");
        rvPosts.setVisibility(View.VISIBLE);
        AppCompatTextView tvNoFeeds = (AppCompatTextView) ((FeedsListFragment) fragment).findCachedView(R.id.tvNoFeeds);
        Intrinsics.checkExpressionValueIsNotNull(tvNoFeeds, "tvNoFeeds");
        tvNoFeeds.setVisibility(View.GONE);
      } else {
        RecyclerView rvPosts = (RecyclerView) ((FeedsListFragment) fragment).findCachedView(R.id.rvPosts);
        Intrinsics.checkExpressionValueIsNotNull(rvPosts, "rvPosts");
        rvPosts.setVisibility(View.GONE);
        AppCompatTextView tvNoFeeds = (AppCompatTextView) ((FeedsListFragment) fragment).findCachedView(R.id.tvNoFeeds);
        Intrinsics.checkExpressionValueIsNotNull(tvNoFeeds, "tvNoFeeds");
        tvNoFeeds.setVisibility(View.VISIBLE);
      }

      return;
    }

    Integer it = (Integer) t;

    PostsAdapter postsAdapter = ((FeedsListFragment) fragment).getPostsAdapter();
    Intrinsics.checkExpressionValueIsNotNull(it, "it");
    int feedId = it;

    // Linear search for the first post whose id matches, ending at -1 when none does. For example,
    // ids [4, 7, 9] with feedId 7 give index 1.
    Iterator iterator = postsAdapter.posts.iterator();
    int index = 0;
    while (true) {
      if (!iterator.hasNext()) {
        index = -1;
        break;
      }
      if ((((FeedResponse) iterator.next()).id == feedId)) {
        break;
      } else {
        index++;
      }
    }

    // Only a post that was found is removed, and only its row is signalled, so the other rows keep
    // their state.
    if (index > -1) {
      postsAdapter.posts.remove(index);
      postsAdapter.notifyItemRemoved(index);
    }
  }

  public FeedListObserver(int type, Object fragment) {
    this.type = type;
    this.fragment = fragment;
  }
}
