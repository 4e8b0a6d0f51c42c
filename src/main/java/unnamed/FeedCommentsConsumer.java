/*
 * Handles one page of comments. It stores the next-page value in searchText, appends the comments
 * to the view model's list, wraps each comment as a feed_comments FeedListItem, and publishes the
 * items as a SUCCESS LoadResult after clearing the loading flag.
 */
package unnamed;

import java.util.ArrayList;

public final class FeedCommentsConsumer<T> implements ValueConsumer {

    public final PostViewModel2 viewModel;

    public FeedCommentsConsumer(PostViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        CommentsListResponse t = (CommentsListResponse) o;
        viewModel.isLoading.setValue(Boolean.FALSE);
        viewModel.searchText = t.next;

        viewModel.comments.addAll(t.results);

        Iterable results = t.results;
        ArrayList feedItems = new ArrayList<>();
        ArrayList addResults = new ArrayList<>(CommonHelpers.sizeOrDefault(results, 10));
        for (Comment comment : (Iterable<Comment>) results) {
            addResults.add(Boolean.valueOf(feedItems.add(new FeedListItem("feed_comments", null, null, null, comment, 0, 46))));
        }
        viewModel.isLoading.setValue(Boolean.FALSE);
        // Only this page's items are published, while comments keeps the running total.
        viewModel.commentsState.setValue(new LoadResult<>(LoadStatus.SUCCESS, feedItems, null));
    }


}
