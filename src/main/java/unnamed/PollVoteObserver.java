/*
 * Handles the response to a poll vote. It sets the view model's feedRangeAdapter flag to false and
 * posts a success message resource. It forwards the response, paired with resultType, to the
 * subject only when the response id matches this observer's poll.
 */
package unnamed;

import com.root.cerra_rewards.R;

public final class PollVoteObserver<T> implements Consumer<FeedResponse> {
    public final PollViewModel viewModel;
    public final int pollId;
    public final ResultSubject subject;
    public final int resultType;

    public PollVoteObserver(PollViewModel pollViewModel, int pollId, ResultSubject resultSubject, int resultType) {
        this.viewModel = pollViewModel;
        this.pollId = pollId;
        this.subject = resultSubject;
        this.resultType = resultType;
    }

    @Override
    public void accept(FeedResponse feedResponse) {
        this.viewModel.feedRangeAdapter.setValue(Boolean.FALSE);
        this.viewModel.statusMessage.setValue(new Resource(Status2.SUCCESS, R.string.successful_vote_on_poll, null));
        // A response for another poll still updates the flag and the message but emits nothing.
        if (feedResponse.id == this.pollId) {
            this.subject.onNext(new Pair(this.resultType, feedResponse));
        }
    }
}
