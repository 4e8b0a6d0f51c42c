/*
 * Pools bitmaps keyed by exact width, height and config. Both put and get take a reusable Key from
 * keyPool, fill its three fields and use it with a GroupedMap, so get returns a bitmap only for an
 * identical attribute triple. removeLast hands back whatever bitmap the GroupedMap gives up.
 * formatKey produces the shared "[WxH], config" text used by the describe methods and by
 * Key.toString.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapAttributeStrategy implements PoolStrategy {
    @Override
    public String describeBitmap(Bitmap object) {
        return formatKey(object.getWidth(),
                object.getHeight(),
                object.getConfig());
    }

    @Override
    public int getSize(Bitmap object) {
        return ImageUtils.byteSizeOf(object);
    }

    @Override
    public void put(Bitmap object) {
        ObjectPool localKeyPool = this.keyPool;
        int width = object.getWidth();
        int height = object.getHeight();
        Bitmap.Config config = object.getConfig();
        // Every field of the pooled key is overwritten before use, so a reused key carries no
        // stale values from an earlier lookup.
        Key key = (Key) localKeyPool.obtain();
        key.width = width;
        key.height = height;
        key.config = config;
        this.groups.put(key, object);
    }

    @Override
    public Bitmap removeLast() {
        return this.groups.removeLast();
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        Key key = (Key) this.keyPool.obtain();
        key.width = width;
        key.height = height;
        key.config = config;
        // Only a bitmap stored under the same width, height and config matches; an equal size with
        // a different config is a miss.
        return this.groups.get(key);
    }

    @Override
    public String describeSize(int width, int height, Bitmap.Config config) {
        return formatKey(width, height, config);
    }

    @Override
    public String toString() {
        return "AttributeStrategy:\n  " + this.groups;
    }

    public final KeyPool keyPool = new KeyPool();
    public final GroupedMap<Key, Bitmap> groups = new GroupedMap<>();

    /**
     * Equality and hash cover width, height and config only; the pool reference is left out, so
     * two keys with the same attributes compare equal.
     */
    public static class Key implements PooledItem {
        @Override
        public void recycle() {
            // Returns this key to the pool that created it.
            this.pool.release(this);
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof Key)) {
                return false;
            }
            Key key = (Key) obj;
            if (this.width == key.width && this.height == key.height && this.config == key.config) {
                return true;
            }
            return false;
        }

        public Key(KeyPool pool) {
            this.pool = pool;
        }

        @Override
        public int hashCode() {
            // Hash example: 100x50 gives 100*31+50 = 3150, then 3150*31 plus the config hash; a
            // null config gives 97650.
            int result = (this.width * 31) + this.height;
            Bitmap.Config config2 = this.config;
            if (config2 != null) {
                return result * 31 + config2.hashCode();
            }
            return result * 31;
        }

        @Override
        public String toString() {
            return BitmapAttributeStrategy.formatKey(this.width, this.height, this.config);
        }

        public final KeyPool pool;
        public int width;
        public Bitmap.Config config;
        public int height;
    }

    public static class KeyPool extends ObjectPool {
        @Override
        public PooledItem create() {
            return new Key(this);
        }
    }

    /**
     * Example: 100, 50 and ARGB_8888 give "[100x50], ARGB_8888".
     */
    public static String formatKey(int width, int height, Bitmap.Config config) {
        return "[" + width + "x" + height + "], " + config;
    }
}
