/*
 * Updates a post view model from an appreciation result: it adds or removes the user among the
 * appreciators, replaces the post with a copy carrying the new count and flag, then publishes the
 * post and a SUCCESS Resource pairing the post's counts with the list.
 */
package unnamed;

import java.util.List;

final public class AppreciationObserver<T> implements ee3 {
    public final PostViewModel2 viewModel;

    public AppreciationObserver(PostViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void f(Object o) {
        AppreciationResponse t = (AppreciationResponse) o;
        if (t.hasAppreciated) {
            viewModel.mediaList.add(0, new AppreciatedBy(t.userInfo));
        } else {
            // List.remove(Object) drops the first equal element, so removal depends on how
            // AppreciatedBy instances built from the same user info compare.
            viewModel.mediaList.remove(new AppreciatedBy(t.userInfo));
        }
        // Create a copy of the post with the updated appreciation count
        viewModel.post = FeedResponse.copy(viewModel.getPost(), 0, null,null, 0,null,
                0,null, false, false, false,
                null, null, t.appreciationCount,  t.hasAppreciated, null, false, false,
                118783);

        // Create a Pair object with the DimensionsParcel and the updated media list
        Integer commentCount =viewModel.getPost().commentsCount ;
        // A null commentsCount is sent as 0.
        DimensionsParcel dimensionsParcel = new DimensionsParcel(viewModel.getPost().id, viewModel.getPost().clapCount, commentCount!=null? commentCount:0, viewModel.getPost().hasClapped);
        viewModel.postLiveData.j(viewModel.getPost());
        lr<Resource<dp3<DimensionsParcel, List<AppreciatedBy>>>> mediaState = viewModel.mediaState;
        dp3<DimensionsParcel, List<AppreciatedBy>> dp = new dp3<>(dimensionsParcel, viewModel.mediaList);
        mediaState.j(new Resource<>(Status2.SUCCESS, dp , null));

    }
}
