/*
 * Holds the form state for creating a poll-style feed post: the question text, up to four choice
 * texts and a day count, with per-field counters and submitting, loading, error and navigation
 * flags as observable values. The five per-field result streams are all derived from the single
 * polls list, each picking the entry of one poll type, so publishing a new list updates all five
 * together. loadData does no work here.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;

import java.util.List;

public final class CreateFeedViewModel extends BaseViewModel2 {
    public final FeedDataSource feedRepository;
    public final LiveValue<List<PollItem>> polls;
    public final LiveValue<String> askText;
    public final LiveValue<String> choice1Text;
    public final LiveValue<String> choice2Text;
    public final LiveValue<String> choice3Text;
    public final LiveValue<String> choice4Text;
    /**
     * The day count is kept as text, and setDays normalizes it before writing.
     */
    public final LiveValue<String> daysValue;
    public final LiveData<Resource<Integer>> askSomethingResult;
    public final LiveData<Resource<Integer>> choice1Result;
    public final LiveData<Resource<Integer>> choice2Result;
    public final LiveData<Resource<Integer>> choice3Result;
    public final LiveData<Resource<Integer>> choice4Result;
    public final LiveValue<Integer> askSomethingCount;
    public final LiveValue<Integer> choice1Count;
    public final LiveValue<Integer> choice2Count;
    public final LiveValue<Integer> choice3Count;
    public final LiveValue<Integer> choice4Count;
    public final LiveValue<Boolean> isSubmitting;
    public final LiveValue<Boolean> isLoading;
    public final LiveValue<Boolean> isError;
    public final LiveValue<Event<FeedResponse>> navigationEvent;
    public final LiveValue<Integer> pollTotal;
    public final LiveValue<Integer> pollCounter;

    public CreateFeedViewModel(SchedulerProvider schedulerProvider,
                        DisposableBag compositeDisposable,
                        ContextHolder networkHelper,
                        FeedDataSource feedRepository) {
        super(schedulerProvider, compositeDisposable, networkHelper);

        // Each required argument is checked in turn; Kotlin's checkNotNullParameter throws a
        // NullPointerException naming the first missing one, so the throw after it is not reached.
        if (schedulerProvider == null) {
            Intrinsics.checkNotNullParameter(null, "schedulerProvider");
            throw null;
        } else if (compositeDisposable == null) {
            Intrinsics.checkNotNullParameter(null, "compositeDisposable");
            throw null;
        } else if (networkHelper == null) {
            Intrinsics.checkNotNullParameter(null, "networkHelper");
            throw null;
        } else if (feedRepository == null) {
            Intrinsics.checkNotNullParameter(null, "createFeedRepository");
            throw null;
        } else {
            this.feedRepository = feedRepository;

            this.polls = new LiveValue();

            this.askText = new LiveValue();
            this.choice1Text = new LiveValue();
            this.choice2Text = new LiveValue();
            this.choice3Text = new LiveValue();
            this.choice4Text = new LiveValue();
            this.daysValue = new LiveValue();

            // countFor reads this.polls, so polls must be created before these five lines run.
            this.askSomethingResult = this.countFor(PollItem.PollType.ASK_SOMETHING);
            this.choice1Result = this.countFor(PollItem.PollType.CHOICE1);
            this.choice2Result = this.countFor(PollItem.PollType.CHOICE2);
            this.choice3Result = this.countFor(PollItem.PollType.CHOICE3);
            this.choice4Result = this.countFor(PollItem.PollType.CHOICE4);

            // These counters are separate values from the result streams above and are not derived
            // from polls in this class.
            this.askSomethingCount = new LiveValue();
            this.choice1Count = new LiveValue();
            this.choice2Count = new LiveValue();
            this.choice3Count = new LiveValue();
            this.choice4Count = new LiveValue();
            this.isSubmitting = new LiveValue();
            this.isLoading = new LiveValue();
            this.isError = new LiveValue();
            this.navigationEvent = new LiveValue();
            this.pollTotal = new LiveValue();
            this.pollCounter = new LiveValue();
        }
    }

    @Override
    public void loadData() {
    }

    /**
     * Normalizes the day count: an empty string leaves daysValue unchanged, "0" is stored as "1",
     * any other text such as "7" is stored as given, and null throws.
     */
    public final void setDays(String days) {
        if (days == null) {
            Intrinsics.checkNotNullParameter(null, "days");
            throw null;
        } else {
            if (!StringUtils2.textEquals(days, "")) {
                if (Intrinsics.areEqual(days, "0")) {
                    daysValue.setData("1");
                } else {
                    daysValue.setData(days);
                }
            }
        }
    }

    /**
     * Derives one poll type's Resource from polls through PollTypeMapper, which yields that
     * entry's resource or an UNKNOWN placeholder when it is absent.
     */
    public final LiveData<Resource<Integer>> countFor(PollItem.PollType pollType) {
        LiveData map = CompatUtils.map(this.polls, new PollTypeMapper(pollType));
        Checks.checkNotNull(map, "Transformations.map(vali\u2026e.unknown()\n            }");
        return map;
    }
}
