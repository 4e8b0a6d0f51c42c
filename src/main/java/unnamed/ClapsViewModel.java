/*
 * Derives two LiveData views from the feed of CommentEntity items: the claps list, and a flag
 * saying whether claps should be treated as present.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.CompositeDisposable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import java.util.List;

public final class ClapsViewModel extends BaseItemViewModel<CommentEntity> {

    public final LiveData<List<AppreciatedBy>> clapsList;
    public final LiveData<Boolean> hasClaps;

    public void onCleared() {
    }

    public ClapsViewModel(CompositeDisposable compositeDisposable,
                          SchedulerProvider schedulers,
                          ContextHolder contextHolder) {
        super(compositeDisposable);
        // Both maps follow getFeed(), so each new feed value recomputes both outputs; the flag is
        // true when clapsResponse is null or non-empty.
        LiveData<List<AppreciatedBy>> clapsData = Transformations.map(this.getFeed(), ClapsMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(clapsData, "Transformations.map(data){ it.clapsResponse }");
        this.clapsList = clapsData;
        LiveData<Boolean> hasClapsData = Transformations.map(this.getFeed(), HasClapsMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(hasClapsData, "Transformations.map(data\u2026se?.isNotEmpty() ?: true}");
        this.hasClaps = hasClapsData;
    }
}
