/*
 * Supplies RxJava's shared io scheduler through the SchedulerProvider interface, so code that
 * takes a provider can be given a different scheduler instead.
 */
package unnamed

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * Where the feed's calls run (view models subscribe on io() and observe on the main thread).
 */
class AppSchedulerProvider : SchedulerProvider {
    override fun io(): Scheduler = Schedulers.io()
}
