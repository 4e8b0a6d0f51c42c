/*
 * Observer that turns a feed detail result into state on a PostViewModel2. onSubscribe stores the
 * subscription in the view model's disposables, and onNext builds the post and a list of typed
 * CommentEntity rows and publishes them through the view model's live data. onComplete and onError
 * clear the loading flag, and onError also publishes an ERROR resource before passing the
 * throwable to handleError.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.Disposable;

import com.root.cerra_rewards.R;

import java.util.ArrayList;
import java.util.List;

public final class FeedObserver implements Observer {
    public final PostViewModel2 viewModel;

    public FeedObserver(PostViewModel2 postViewModel) {
        this.viewModel = postViewModel;
    }

    @Override
    public void onComplete() {
        this.viewModel.isLoading.setValue(Boolean.valueOf(false));
    }

    @Override
    public void onError(Throwable e) {
        // Kotlin's checkNotNullParameter throws for a null value, so the throw null after it is
        // never reached and no view model state changes.
        if (e == null) {
            Intrinsics.checkNotNullParameter(null, "");
            throw null;
        }
        this.viewModel.isLoading.setValue(Boolean.valueOf(false));
        this.viewModel.errorState.setValue(new Resource<>(Status2.ERROR, null, null));
        this.viewModel.handleError(e);
    }

    @Override
    public void onNext(Object obj) {
        FeedDetailModel feedModel = (FeedDetailModel) obj;
        PostViewModel2 postViewModel2;
        FeedResponse feedPostResponse;
        List<CommentEntity> list;
        List<CommentEntity> arrayList;
        CommentEntity commentEntity;
        CommentEntity commentEntity2;
        if (feedModel != null) {
            postViewModel2 = this.viewModel;
            postViewModel2.searchText = feedModel.commentsResponse.next;
            FeedDetailResponse detailResponse = feedModel.detailResponse;
            // Rebuilds the post from the detail response: a null images list becomes an empty
            // list, the comment total comes from the comments response, and the size of
            // appreciatedBy is passed in place of the list itself.
            FeedResponse feedResponse = new FeedResponse(detailResponse.createdBy, detailResponse.created_on, detailResponse.description, detailResponse.id, detailResponse.images != null ? detailResponse.images : new ArrayList(), detailResponse.post_type, detailResponse.title, detailResponse.isOwner, detailResponse.canEdit, detailResponse.canDelete, feedModel.commentsResponse.count, feedModel.detailResponse.userInfo, feedModel.detailResponse.appreciatedBy.size(), feedModel.detailResponse.hasAppreciated, feedModel.detailResponse.pollInfo, feedModel.detailResponse.priority, feedModel.detailResponse.isAdmin);
            postViewModel2.post = feedResponse;
            // mediaList and comments are appended to, not replaced, so they accumulate across
            // repeated onNext calls.
            this.viewModel.mediaList.addAll(feedModel.detailResponse.appreciatedBy);
            this.viewModel.comments.addAll(feedModel.commentsResponse.results);
            postViewModel2 = this.viewModel;
            postViewModel2.postLiveData.setValue(postViewModel2.getPost());
            this.viewModel.errorState.setValue(new Resource<>(Status2.SUCCESS, null, null));
            postViewModel2 = this.viewModel;
            feedPostResponse = postViewModel2.getPost();
            ArrayList<AppreciatedBy> arrayList2 = feedModel.detailResponse.appreciatedBy;
            List<Comment> commentsList = feedModel.commentsResponse.results;
            Integer commentsCount = feedPostResponse.commentsCount;
            // A null commentsCount becomes 0 in the parcel shared by the three header rows.
            DimensionsParcel dimensionsParcel = new DimensionsParcel(feedPostResponse.id, feedPostResponse.clapCount, commentsCount != null ? commentsCount.intValue() : 0, feedPostResponse.hasClapped);
            // Only the first comment, or null when there are none, goes into the header rows.
            Comment entity = null;
            if (!commentsList.isEmpty()) {
                entity = commentsList.get(0);
            }
            arrayList = new ArrayList<>();
            // Three header rows always come first, in this order, sharing the same post, parcel,
            // appreciatedBy list and first comment. Example: two comments give six rows (three
            // headers, a label, two comment rows); no comments give four, ending in a
            // no_comments_present row.
            commentEntity = new CommentEntity("feed_detail", feedPostResponse, dimensionsParcel, arrayList2, entity, 0, 32);
            arrayList.add(commentEntity);
            commentEntity = new CommentEntity("feed_claps_comments", feedPostResponse, dimensionsParcel, arrayList2, entity, 0, 32);
            arrayList.add(commentEntity);
            commentEntity = new CommentEntity("feed_claps", feedPostResponse, dimensionsParcel, arrayList2, entity, 0, 32);
            arrayList.add(commentEntity);
            if (!commentsList.isEmpty()) {
                commentEntity2 = new CommentEntity("feed_label_comments", null, null, null, null, R.string.comments, 30);
                arrayList.add(commentEntity2);
                List<Boolean> addResults = new ArrayList<>(FileUtils2.capacityFor(commentsList, 10));
                for (Comment comment : commentsList) {
                    commentEntity2 = new CommentEntity("feed_comments", null, null, null, comment, 0, 46);
                    addResults.add(arrayList.add(commentEntity2));
                }
            } else {
                list = arrayList;
                commentEntity2 = new CommentEntity("no_comments_present", null, null, null, null, 0, 62);
                list.add(commentEntity2);
            }
            postViewModel2.isLoading.setValue(false);
            postViewModel2 = this.viewModel;
            MutableLiveData<Resource<List<CommentEntity>>> postsState = postViewModel2.postsState;
            // postsState receives a fresh copy of the row list wrapped in a SUCCESS resource.
            ArrayList<CommentEntity> mutableList = new ArrayList<>();
            mutableList.addAll(arrayList);
            postsState.setValue(new Resource<>(Status2.SUCCESS, mutableList, null));
            // isEmpty is true only when the detail's post_type equals 2.
            this.viewModel.isEmpty.setValue(feedModel.detailResponse.post_type == 2);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "feedModel");
        throw null;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // A null disposable fails the Kotlin null check; otherwise it is held with the view
        // model's other disposables.
        if (disposable != null) {
            this.viewModel.disposables.add(disposable);
        } else {
            Intrinsics.checkNotNullParameter(null, "");
            throw null;
        }
    }
}
