/*
 * Lists three cache handling modes; no behavior is attached to them here.
 */
package unnamed;

public enum CacheMode {
    USE_CACHE, SKIP_CACHE_LOOKUP, IGNORE_CACHE_EXPIRATION
}
