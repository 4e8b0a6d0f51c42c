/*
 * Chooses a transition for each load: results from the memory cache get the shared NeverMatch
 * instance, and any other source gets one CrossFadeTransition, built on first need and reused
 * afterward.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Supplies a cross-fade transition for drawables that do not come from the memory cache.
 */
public class DrawableCrossFadeFactory implements ResultLoader<Drawable> {
    public final int duration;
    public final boolean crossFade;
    public CrossFadeTransition cachedFactory;

    public DrawableCrossFadeFactory(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }


    @Override
    public ItemFilter<Drawable> load(final DataSourceType dataSource, boolean isFirstResource) {
        ItemFilter<Drawable> ret;
        if (dataSource == DataSourceType.MEMORY_CACHE) {
            ret = NeverMatch.INSTANCE;
        } else {
            // Built once and kept, so every later load returns the same instance with the duration
            // and crossFade given at construction.
            if (cachedFactory == null) {
                cachedFactory = new CrossFadeTransition(duration, crossFade);
            }
            ret = cachedFactory;
        }
        return ret;
    }
}
