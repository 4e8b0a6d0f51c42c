/*
 * Creates a new Throwable around a given cause through a reflected constructor, picking one of
 * four argument shapes by kind: (cause) for 1, (message) for 2, none for 3, and (message, cause)
 * for 0.
 */
package unnamed

import java.lang.reflect.Constructor

internal class ExceptionCtorRecoverer(
    private val kind: Int,
    private val ctor: Any?,
) : Function1<Throwable, Throwable?> {

    // Calls the constructor shape selected by kind; any failure while creating yields null
    override fun invoke(cause: Throwable): Throwable? {
        // Checked outside the try, so a kind outside 0..3 escapes as an exception instead of
        // turning into null.
        if (kind !in 0..3) throw NullPointerException()
        return try {
            when (kind) {
                1 -> (ctor as Constructor<*>).newInstance(cause) as Throwable
                2 -> ((ctor as Constructor<*>).newInstance(cause.message) as Throwable).also { it.initCause(cause) }
                3 -> ((ctor as Constructor<*>).newInstance() as Throwable).also { it.initCause(cause) }
                else -> (ctor as Constructor<*>).newInstance(cause.message, cause) as Throwable
            }
        } catch (e: Throwable) {
            null
        }
    }
}
