/*
 * Handles a successful feed report: the loading value gets false through j, and the message value
 * gets a SUCCESS Resource holding the feed_report_success string id.
 */
package unnamed;

public final class FeedReportConsumer<T> implements Consumer {
    public final FeedViewModel viewModel;

    public FeedReportConsumer(FeedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        String result = (String) o;
        viewModel.loading.j(false);
        MutableLiveData messageData = viewModel.message;
        Integer messageId = com.root.cerra_rewards.R.string.feed_report_success;
        messageData.j(new Resource(Status2.SUCCESS, messageId, null));
    }
}
