package unnamed;

/**
 * viewModel must be a FeedDetailViewModel. Kind 0 formats created_on and kind 1 finds a GIF URL in
 * the description.
 */
public final class PostFormatMapper implements jg {
    public final int kind;
    public final Object viewModel;

    public PostFormatMapper(int i, Object obj) {
        kind = i;
        viewModel = obj;

    }

    @Override
    public final Object f(Object o) {
        FeedPost it = (FeedPost) o;
        switch (this.kind) {
            case 0:
                FeedDetailViewModel feedDetailViewModel = (FeedDetailViewModel) this.viewModel;
                return feedDetailViewModel.formatCreatedOn(it.created_on);
            case 1:
                feedDetailViewModel = (FeedDetailViewModel) this.viewModel;
                return feedDetailViewModel.findGifUrl(it.description);
            default:
                // Any other kind throws a NullPointerException.
                throw null;
        }
    }


}
