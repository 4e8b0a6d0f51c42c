/*
 * Exposes three LiveData streams derived from the feed that BaseItemViewModel supplies: the clap
 * count, the comments count and the hasClapped flag. The constructor builds each stream once with
 * Transformations.map. Every new feed value then passes through a static, stateless mapper that
 * reads one field of DimensionsParcel.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import kotlin.jvm.functions.Function1;

/**
 * ViewModel responsible for the clap stats
 */

public final class ClapStatsViewModel extends BaseItemViewModel<DimensionsParcel> {

    public final LiveData<Integer> commentsCount;

    public final LiveData<Integer> clapCount;

    public final LiveData<Boolean> hasClapped;

    public ClapStatsViewModel(CompositeDisposable compositeDisposable,
                              SchedulerProvider schedulerProvider, ContextHolder contextHolder) {
        super(compositeDisposable);

        this.commentsCount = Transformations.map(getFeed(), CountMapper.commentsCountMapper);
        this.clapCount = Transformations.map(getFeed(), CountMapper.clapCountMapper);
        this.hasClapped = Transformations.map(getFeed(), HasClappedMapper.hasClappedMapper);
    }

    /**
     * Picks a field by index. 0 reads clapCount and 1 reads commentsCount. Any other index reaches
     * throw null, which raises a NullPointerException.
     */
    public static final class CountMapper<I, O> implements Function1 {

        public static final CountMapper clapCountMapper = new CountMapper<>(0);

        public static final CountMapper commentsCountMapper = new CountMapper<>(1);

        public final int index;

        public CountMapper(int n) {
            this.index = n;
        }

        @Override
        public final Object invoke(Object statsModel) {
            switch (this.index) {
                case 0:
                    return ((DimensionsParcel) statsModel).clapCount;
                case 1:
                    return ((DimensionsParcel) statsModel).commentsCount;
                default:
                    throw null;
            }
        }
    }

    public static final class HasClappedMapper<I, O> implements Function1 {

        public static final HasClappedMapper hasClappedMapper = new HasClappedMapper();

        @Override
        public Object invoke(Object statsModel) {
            // Casts the input without a check, so the feed must only emit DimensionsParcel values.
            return ((DimensionsParcel) statsModel).hasClapped;
        }
    }

    public void g() {

    }
}
