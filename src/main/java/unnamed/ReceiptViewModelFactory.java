/*
 * Kotlin zero-argument function that builds a PostClapsViewModel from four dependencies captured
 * at construction. Each invoke call returns a new instance, and all of those instances share the
 * captured objects.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReceiptViewModelFactory extends Lambda<PostClapsViewModel> implements Function0<PostClapsViewModel> {

    public final SchedulerProvider receiptsRepository;

    public final CompositeDisposable prefs;

    public final ContextHolder userUseCase;

    public final FeedRepository preferenceUseCases;

    @Override
    public PostClapsViewModel invoke() {
        return new PostClapsViewModel(this.receiptsRepository, this.prefs, this.userUseCase, this.preferenceUseCases);
    }

    public ReceiptViewModelFactory(SchedulerProvider receiptsRepository, CompositeDisposable prefs, ContextHolder userUseCase, FeedRepository preferenceUseCases) {
        // The 0 passed to Lambda is its arity, matching Function0.
        super(0);
        this.receiptsRepository = receiptsRepository;
        this.prefs = prefs;
        this.userUseCase = userUseCase;
        this.preferenceUseCases = preferenceUseCases;
    }
}
