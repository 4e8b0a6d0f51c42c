/*
 * Holds the state for a post screen. It keeps a repository, the post itself, injected appreciator
 * and comment lists, a search string, and many lr holders for loading, refresh, empty and
 * following flags and Resource-wrapped results. In this class, the constructor only stores its
 * arguments and resets searchText, and getPost guards reads of the post field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PostViewModel2 extends BaseViewModel2 {

  public final PostListRepository postRepository;

  /**
   * Public and mutable, and null until something assigns it. Reads should go through getPost,
   * which rejects the unset case.
   */
  public FeedResponse post;

  public final ArrayList<AppreciatedBy> mediaList;

  public final ArrayList<Comment> comments;

  public final lr<Boolean> isLoading = new lr<Boolean>();

  public final lr<Resource<List<CommentEntity>>> postsState =
    new lr<Resource<List<CommentEntity>>>();

  public final lr<Resource<dp3<DimensionsParcel, List<CommentEntity>>>> tagsState =
    new lr<Resource<dp3<DimensionsParcel, List<CommentEntity>>>>();

  public final lr<Resource<dp3<DimensionsParcel, List<AppreciatedBy>>>> mediaState =
    new lr<Resource<dp3<DimensionsParcel, List<AppreciatedBy>>>>();

  public final lr<FeedResponse> postLiveData = new lr<FeedResponse>();

  public final lr<Resource<List<CommentEntity>>> tagsLiveData =
    new lr<Resource<List<CommentEntity>>>();

  public final lr<Boolean> isRefreshing = new lr<Boolean>();

  public final lr<Resource<dp3<Integer, Comment>>> commentState =
    new lr<Resource<dp3<Integer, Comment>>>();

  public final lr<Resource<FeedResponse>> postStatus =
    new lr<Resource<FeedResponse>>();

  public final lr<Resource<Status2>> errorState =
    new lr<Resource<Status2>>();

  public final lr<Boolean> isEmpty = new lr<Boolean>();

  public final lr<Boolean> isFollowing = new lr<Boolean>();

  public final lr<Resource<List<TagItem>>> pollsState =
    new lr<Resource<List<TagItem>>>();

  public String searchText;

  public PostViewModel2(
    SchedulerProvider schedulerProvider,
    vd3 compositeDisposable,
    ContextHolder networkHelper,
    PostListRepository postListRepository,
    ArrayList<AppreciatedBy> appreciatedBy,
    ArrayList<Comment> comments) {
    // The base constructor runs before the null checks below, so null arguments reach it first.
    // Each check calls Intrinsics.checkNotNullParameter, which throws and names the offending
    // parameter.
    super(schedulerProvider, compositeDisposable, networkHelper);
    if (schedulerProvider == null) {
      Intrinsics.checkNotNullParameter(null, "schedulerProvider");
      throw null;
    }
    if (compositeDisposable == null) {
      Intrinsics.checkNotNullParameter(null, "compositeDisposable");
      throw null;
    }
    if (networkHelper == null) {
      Intrinsics.checkNotNullParameter(null, "networkHelper");
      throw null;
    }
    if (postListRepository == null) {
      Intrinsics.checkNotNullParameter(null, "postListRepository");
      throw null;
    }
    // appreciatedBy and comments are stored without any null check, so these fields may hold null.
    this.postRepository = postListRepository;
    this.mediaList = appreciatedBy;
    this.comments = comments;
    // searchText starts as an empty string, not null.
    this.searchText = "";
  }

  @Override
  public void onCleared() {
  }

  /**
   * Throws an uninitialised-property exception naming "post" when the field is still null, instead
   * of returning null.
   */
  public final FeedResponse getPost() {
    FeedResponse post = this.post;
    if (post != null) {
      return post;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("post");
      throw null;
    }
  }
}
