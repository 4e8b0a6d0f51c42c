/*
 * Configures DiskCacheFactory with an InternalCacheDirectory named image_manager_disk_cache and
 * 262144000, which is 250 × 1024 × 1024.
 */
package unnamed;

import android.content.Context;

public final class ImageManagerDiskCache extends DiskCacheFactory {
    public ImageManagerDiskCache(Context context) {
        super(new InternalCacheDirectory(context, "image_manager_disk_cache"), 262144000);
    }
}
