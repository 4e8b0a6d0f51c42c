package unnamed;

/**
 * Immutable pair of a poll id and an answer id with value equality, so votes can serve as keys in
 * hashed collections.
 */
public final class PollVote {
    public final int pollId;
    public final int answerId;

    public PollVote(int pollId, int answerId) {
        this.pollId = pollId;
        this.answerId = answerId;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof PollVote) {
                PollVote vote = (PollVote) object;
                return ((this.pollId == vote.pollId) && (this.answerId == vote.answerId));
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds both ids together; for example, pollId 2 and answerId 5 give 2 * 31 + 5 = 67, and
        // large ids wrap silently in int arithmetic.
        return (this.pollId * 31) + this.answerId;
    }

    @Override
    public String toString() {
        return "Vote(pollID=" + this.pollId + ", answerID=" + this.answerId + ")";
    }
}
