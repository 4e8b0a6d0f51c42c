/*
 * A no-argument function that builds a TrendingGifsViewModel from the scheduler provider,
 * disposable container, context holder and repository captured at construction. Each invoke call
 * creates a new view model with its own fresh empty ArrayList.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelSupplier extends Lambda<TrendingGifsViewModel> implements Function0<TrendingGifsViewModel> {
	public ViewModelSupplier(SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, ContextHolder contextHolder, FeedRepository postListRepository) {
		// Arity 0 matches Function0, whose invoke takes no arguments.
		super(0);
		this.schedulerProvider = schedulerProvider;
		this.compositeDisposable = compositeDisposable;
		this.contextHolder = contextHolder;
		this.postListRepository = postListRepository;
	}

	@Override
	public TrendingGifsViewModel invoke() {
		return new TrendingGifsViewModel(schedulerProvider, compositeDisposable, contextHolder, new ArrayList<>(), postListRepository);
	}

	public final SchedulerProvider schedulerProvider;
	public final CompositeDisposable compositeDisposable;
	public final ContextHolder contextHolder;
	public final FeedRepository postListRepository;
}
