/*
 * Supplies a feed row with its view model's dependencies and a lifecycle. FeedItemComponent builds
 * a new object on every call, except sharedDatabase, which comes from SharedDatabase.getInstance.
 * FeedViewHolderInjector makes one component per injector. Its Provider builds a new
 * LifecycleRegistry for the given owner on each get().
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Provider

/**
 * What a feed row gets its view model's dependencies and its lifecycle from.
 */
interface ViewHolderInjector {
    val component: FeedItemComponent
    val viewModelProvider: Provider<LifecycleRegistry>
}

/**
 * The dependencies of a feed row's view model.
 */
class FeedItemComponent(private val context: Context) {
    fun feedRepository(): FeedRepository = FeedRepository(ContextHolder(context))

    /**
     * Each call returns a new CompositeDisposable, so every caller holds its own set of
     * disposables.
     */
    fun disposables(): CompositeDisposable = CompositeDisposable()

    fun pollRepository(): ContextHolder? = ContextHolder(context)

    fun sharedDatabase(): SharedDatabase = SharedDatabase.getInstance(context)

    fun schedulerProvider(): SchedulerProvider = AppSchedulerProvider()

    fun contextHolder(): ContextHolder = ContextHolder(context)
}

/**
 * The injector of a feed row: its dependencies, and a lifecycle of its own (the row is its owner).
 */
class FeedViewHolderInjector(context: Context, owner: LifecycleOwner) : ViewHolderInjector {
    override val component = FeedItemComponent(context)
    /**
     * Each get() builds a new registry, so a caller that needs one lifecycle must keep the first
     * result.
     */
    override val viewModelProvider = Provider { LifecycleRegistry(owner) }
}
