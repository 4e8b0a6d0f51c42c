/*
 * Applies an appreciation response to a feed post by copying the new clap count and the user's
 * clapped flag onto the post. It then has the presenter refresh the post at the stored index.
 */
package unnamed;

public final class ClapUpdateCallback<T> implements ResultConsumer
{
    public final Integer index;
    public final FeedPost post;
    public final PostPresenter presenter;

    @Override
    public void updateClapState(final Object appreciationResponse) {
        // The result arrives as Object, so anything other than an AppreciationResponse fails with
        // a ClassCastException.
        final AppreciationResponse response = (AppreciationResponse)appreciationResponse;
        this.post.clapCount = response.appreciationCount;
        this.post.hasClapped = response.hasAppreciated;
        this.presenter.updatePost(this.post, this.index);
    }

    public ClapUpdateCallback(final Integer index, final FeedPost post, final PostPresenter presenter) {
        this.index = index;
        this.post = post;
        this.presenter = presenter;
    }
}
