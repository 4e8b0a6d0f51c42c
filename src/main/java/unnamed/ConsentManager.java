package unnamed;

import android.content.Context;

public class ConsentManager implements ConsentResolver {

    // Consent cache
    public ConsentCache cache;

    // Constructor for consent manager
    public ConsentManager(final Context context) {
        // Shared cache object, created on first use
        ConsentCache shared;
        // Lazily creates the single shared cache under the class lock, so concurrent constructors
        // still end up with one instance.
        synchronized (ConsentCache.class) {
            if (ConsentCache.sharedInstance == null) {
                ConsentCache.sharedInstance = new ConsentCache(context);
            }
            shared = ConsentCache.sharedInstance;
        }
        this.cache = shared;
    }

    /**
     * Records a heartbeat for the given key and the global key at the current time.
     *
     * @param key key of the calling service
     * @return COMBINED when both keys pass, GLOBAL when only the global key passes,
     *         SDK when only the given key passes, NONE otherwise
     */
    @Override
    public ConsentStatus resolve(final String key) {
        // One timestamp is used for both checks, so the key and the global key are judged at the
        // same instant.
        final long now = System.currentTimeMillis();
        final boolean keyResult = this.cache.tryRecordHeartbeat(key, now);
        final boolean globalResult;
        final ConsentCache cache;
        // The global lookup holds the cache's lock here; tryRecordHeartbeat takes it for each call too.
        synchronized (cache = this.cache) {
            globalResult = cache.tryRecordHeartbeat("fire-global", now);
        }
        if (keyResult && globalResult) {
            return ConsentStatus.COMBINED;
        }
        if (globalResult) {
            return ConsentStatus.GLOBAL;
        }
        if (keyResult) {
            return ConsentStatus.SDK;
        }
        return ConsentStatus.NONE;
    }
}
