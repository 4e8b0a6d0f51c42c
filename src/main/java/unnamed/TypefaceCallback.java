/*
 * Passes a loaded typeface to a consumer, sends the preset typeface instead when loading fails,
 * and drops both outcomes once cancelled is set.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceCallback extends TypefaceLoadCallback {

    public final Typeface typeface;

    public final TypefaceConsumer callback;

    /**
     * Starts false and is not set anywhere in this class, so cancelling is left to the owner.
     */
    public boolean cancelled;

    public interface TypefaceConsumer {
        void apply(Typeface typeface);
    }

    public TypefaceCallback(TypefaceConsumer callback, Typeface typeface) {
        this.typeface = typeface;
        this.callback = callback;
    }

    // Falls back to the preset typeface when loading fails.
    @Override
    public void onTypefaceFailed(int reason) {
        Typeface fallback = typeface;
        if (!cancelled) {
            callback.apply(fallback);
        }
    }

    /**
     * The synchronous flag is ignored; the loaded typeface reaches the consumer the same way
     * whether the load finished at once or later.
     */
    @Override
    public void onTypefaceLoaded(Typeface loaded, boolean synchronous) {
        if (!cancelled) {
            callback.apply(loaded);
        }

    }
}
