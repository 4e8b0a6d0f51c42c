/*
 * A Glide Key that writes nothing into the disk-cache digest, so it adds nothing to a cache key;
 * one shared instance is kept.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
    public static final EmptySignature b = new EmptySignature();

    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
