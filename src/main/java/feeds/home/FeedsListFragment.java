/*
 * Shows the home feed list and keeps it in step with the view model and with local broadcasts.
 * observeViewModel binds each view model stream either to the posts adapter or to the loading,
 * empty-state and composer views. It also subscribes to the adapter's click streams, which open
 * the delete or report bottom sheets. A broadcast receiver, registered while the fragment is
 * attached, applies posts that were created, edited or deleted elsewhere by changing the view
 * model's feeds and republishing them. Views are found through a cache that is cleared when the
 * fragment's view is destroyed.
 */
package feeds.home;

import kotlin.jvm.internal.Intrinsics;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.disposables.Disposable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BaseViewModelFragment;
import io.reactivex.functions.Consumer;
import unnamed.FeedDeleteBottomSheet;
import unnamed.FeedOptionEvent;
import unnamed.FeedResponse;
import unnamed.FeedsListResponse;
import unnamed.FeedsListViewModel;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import kotlin.Pair;
import unnamed.PostCreationBottomSheet;
import unnamed.ReportAbuseFragment;
import unnamed.Resource;
import unnamed.Status2;
import com.root.cerra_rewards.R;

public final class FeedsListFragment extends BaseViewModelFragment<FeedsListViewModel> {

  /**
   * Always read through getPostsAdapter, which throws if this is still unset.
   */
  public PostsAdapter postsAdapter;
  public HashMap viewCache;
  public LinearLayoutManager linearLayoutManager;
  /**
   * Both click subscriptions are disposed in onDestroy.
   */
  public Disposable itemClickSubscription;
  public Disposable newPostSubscription;
  /**
   * Context saved in onAttach so that onDetach can unregister the receiver with the same
   * LocalBroadcastManager.
   */
  public Context mContext;

  /**
   * Adds the post creation sheet with no tag, because a fragment that has not been added yet has a
   * null tag. Throws if the fragment is not attached to an activity.
   */
  public static final void addFragmentForPostCreation(FeedsListFragment fragment) {
    Fragment fragment2 = new PostCreationBottomSheet();
    FragmentActivity activity = fragment.getActivity();
    if (activity == null) {
      Intrinsics.throwNpe();
    }

    Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
    Intrinsics.checkExpressionValueIsNotNull(transaction, "activity!!.supportFragme\u2026anager.beginTransaction()");
    transaction.add(fragment2, fragment2.getTag());
    transaction.commit();
  }

  @Override
  @SuppressWarnings("unchecked")
  public void observeViewModel() {
    super.observeViewModel();
    getViewModel()
        .loading
        .observe(this, new LoadingObserver(0, this));

    // Each response pairs a page of results with a flag: true replaces the shown posts, and false
    // appends them.
    getViewModel()
        .feedsResponse
        .observe(this, new Observer() {
          @Override
          public void onChanged(Object it) {
            Resource res = (Resource) it;
            Pair result = (Pair) res.data;

            if (result != null) {
              if (Intrinsics.areEqual(result.getSecond(), true)) getPostsAdapter().setPosts(((FeedsListResponse) result.getFirst()).results, ((Boolean) result.getSecond()));
              else {
                // Append the next page to the posts already shown
                PostsAdapter adapter = getPostsAdapter();
                List<FeedResponse> results = ((FeedsListResponse) result.getFirst()).results;
                int itemCount = adapter.getItemCount();
                adapter.posts.addAll(results);
                int newItemCount = adapter.getItemCount();
                // An empty list needs a full refresh; otherwise only the new range is signalled,
                // starting right after the old last item. For example, 10 items plus 5
                // gives a range starting at 10, spanning 5.
                if (itemCount == 0 && newItemCount > 0) {
                  adapter.notifyDataSetChanged();
                } else if (1 <= itemCount && newItemCount > itemCount) {
                  adapter.notifyItemRangeInserted(itemCount, newItemCount - itemCount);
                }
              }
            }
          }
        });

    itemClickSubscription = getPostsAdapter()
        .itemClickStream
        .subscribe(new Consumer() {
          @Override
          public void accept(Object t) {
            FeedOptionEvent event = (FeedOptionEvent) t;

            // Event type 1 opens the delete sheet and type 2 opens the report sheet; any other
            // type is ignored.
            if (event.type == 1) {
              addFragment(FeedsListFragment.this, event.feedIndex, event.feedId, event.isPoll);
            } else if (event.type == 2) {
              addFragmentForReportFeed(FeedsListFragment.this, event.feedIndex, event.feedId);
            }
          }
        });

    getViewModel()
        .deletedFeedId
        .observe(this, new FeedListObserver(0, this));

    newPostSubscription = getPostsAdapter()
        .postClickStream
        .subscribe(new Consumer() {
          @Override
          public void accept(Object t) {
            Pair pair = (Pair) t;

            // The updated post travels in the second slot, and the adapter swaps it in for its
            // existing copy.
            FeedsListFragment.this.getPostsAdapter().updatePost((FeedResponse) pair.getSecond());
          }
        });

    getViewModel()
        .feedsList
        .observe(this, new Observer() {
          @Override
          public void onChanged(Object it) {
            List posts = (List) ((Resource) it).data;
            if (posts != null) {
              // A full list replaces the adapter's posts and jumps to the top, so a post inserted
              // near the front by the receiver is in view.
              getPostsAdapter().setPosts(posts, true);
              ((RecyclerView) findCachedView(R.id.rvPosts)).scrollToPosition(0);
            }
          }
        });

    getViewModel()
        .feedCount
        .observe(this, new FeedListObserver(1, this));

    getViewModel()
        .updatedPost
        .observe(this, new Observer() {
          @Override
          public void onChanged(Object it) {
            FeedResponse post = (FeedResponse) ((Resource) it).data;

            if (post != null) {
              getPostsAdapter().updatePost(post);
            }
          }
        });

    getViewModel()
        .showComposer
        .observe(this, new LoadingObserver(1, this));
  }

  /**
   * Throws an UninitializedPropertyAccessException rather than returning null when the adapter has
   * not been set.
   */
  public final PostsAdapter getPostsAdapter() {
    PostsAdapter adapter = this.postsAdapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("postsAdapter");
    }

    return this.postsAdapter;
  }

  /**
   * Returns null, without caching anything, while the fragment has no view. After onDestroyView
   * clears the cache, lookups find the views of the rebuilt layout.
   */
  public View findCachedView(int id) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View) viewCache.get(id);
    if (view == null) {
      View root = getView();
      if (root == null) {
        return null;
      }
      view = root.findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (itemClickSubscription != null)
      itemClickSubscription.dispose();
    if (newPostSubscription != null)
      newPostSubscription.dispose();
  }

  /**
   * The delete sheet receives the post's position, id and poll flag through its arguments and is
   * added with no tag; throws if the fragment has no activity.
   */
  private static void addFragment(FeedsListFragment fragment, int index, int feedId, boolean ispoll) {
    androidx.fragment.app.Fragment fragment2 = new FeedDeleteBottomSheet();
    Bundle bundle = new Bundle();
    bundle.putInt("feed_index", index);
    bundle.putInt("feed_id", feedId);
    bundle.putBoolean("is_poll", ispoll);
    fragment2.setArguments(bundle);
    androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
    if (activity == null) {
      Intrinsics.throwNpe();
    }

    Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
    Intrinsics.checkExpressionValueIsNotNull(transaction, "activity!!.supportFragme\u2026anager.beginTransaction()");
    transaction.add(fragment2, fragment2.getTag());
    transaction.commit();
  }

  /**
   * Same as addFragment, but opens the report sheet and passes no poll flag.
   */
  private static void addFragmentForReportFeed(FeedsListFragment fragment, int index, int feedId) {
    androidx.fragment.app.Fragment fragment2 = new ReportAbuseFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("feed_index", index);
    bundle.putInt("feed_id", feedId);
    fragment2.setArguments(bundle);
    androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
    if (activity == null) {
      Intrinsics.throwNpe();
    }

    Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
    Intrinsics.checkExpressionValueIsNotNull(transaction, "activity!!.supportFragme\u2026anager.beginTransaction()");
    transaction.add(fragment2, fragment2.getTag());
    transaction.commit();
  }


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.mContext = context;
    // Registered on attach and unregistered on detach, so a rebuilt view keeps receiving
    // broadcasts.
    LocalBroadcastManager.getInstance(mContext).registerReceiver(feedReceiver, new IntentFilter("on_new_feed_posted"));
  }

  @Override
  public void onDetach() {
    super.onDetach();
    LocalBroadcastManager.getInstance(mContext).unregisterReceiver(feedReceiver);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Drops views from the destroyed layout so that later lookups do not return stale views.
    if (viewCache != null) viewCache.clear();
  }

  /**
   * Takes the "on_new_feed_posted" action only. The flags are checked in order: a new post wins,
   * then an edit without a delete, then a delete.
   */
  public final BroadcastReceiver feedReceiver = (BroadcastReceiver) (new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (context == null) {
        Intrinsics.checkNotNullParameter(null, "context");
        throw null;
      }
      if (intent == null) {
        Intrinsics.checkNotNullParameter(null, "intent");
        throw null;
      }

      if (Intrinsics.areEqual(intent.getAction(), "on_new_feed_posted")) {
        boolean newFeed = intent.getBooleanExtra("new_feed", false);
        boolean editFeed = intent.getBooleanExtra("edit_feed", false);
        boolean deleteFeed = intent.getBooleanExtra("delete_feed", false);

        if (newFeed) {

          FeedResponse feed = intent.getParcelableExtra("feed");
          FeedsListViewModel viewModel = getViewModel();

          List<FeedResponse> feeds = viewModel.feeds;

          // A prioritised post stays pinned at the top
          if (feeds.size() > 0 && feeds.get(0).priority) {
            viewModel.feeds.add(1, feed);
          } else {
            viewModel.feeds.add(0, feed);
          }

          // A copy is published so the posted value is a separate list from viewModel.feeds, which
          // later broadcasts change in place.
          ArrayList<FeedResponse> list = new ArrayList<>();
          list.addAll(viewModel.feeds);
          viewModel.feedsList.setValue(new Resource(Status2.SUCCESS, list, null));
          viewModel.feedCount.setValue(viewModel.feeds.size());
        } else {
          if (editFeed && !deleteFeed) {
            FeedResponse feed = intent.getParcelableExtra("feed");

            // A missing index defaults to -1 and skips the edit. An index past the end of feeds
            // makes set throw.
            int index = intent.getIntExtra("feed_index", -1);

            if (index > -1) {
              FeedsListViewModel viewModel = getViewModel();

              if (viewModel == null) {
                throw null;
              }

              if (feed != null) {
                viewModel.feeds.set(index, feed);
                // The updatedPost observer in observeViewModel passes this post to the adapter.
                viewModel.updatedPost.setValue(new Resource(Status2.SUCCESS, feed, null));
              }
            }

          } else if (deleteFeed) {
            int feedIndex = intent.getIntExtra("feed_index", -1);
            if (feedIndex > -1) {
              // Both the index and the id must be present. Removing the post is left to the view
              // model's deleteFeed.
              int feedId = intent.getIntExtra("feed_id", -1);
              if (feedId > -1) {
                getViewModel().deleteFeed(feedId);
              }
            }
          }
        }

      }
    }
  });
}
