/*
 * Wraps any non-null object as a cache key. Equality, hash code and the disk cache digest all
 * follow the wrapped object, and the digest uses its toString bytes in Key.CHARSET.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class ObjectKey2 implements Key {
	public final Object object;

	public ObjectKey2(Object object) {
		Preconditions.checkNotNull(object, "Argument must not be null");
		this.object = object;
	}

	@Override
	public void updateDiskCacheKey(MessageDigest md) {
		// Two objects that print the same toString but are not equal give identical disk key
		// bytes, yet stay different keys in memory.
		md.update(object.toString().getBytes(CHARSET));
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof ObjectKey2) {
			ObjectKey2 other = (ObjectKey2) o;
			return object.equals(other.object);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return object.hashCode();
	}

	@Override
	public String toString() {
		return "ObjectKey{"
				+ "object=" + object
				+ '}';
	}
}
