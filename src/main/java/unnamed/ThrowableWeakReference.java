/*
 * Weakly holds a Throwable while giving it equals and hashCode based on the referent's identity.
 * The identity hash is captured at construction, so it stays usable after the garbage collector
 * clears the reference and enqueues it on the supplied queue.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Weak reference to a throwable that compares by the referent's identity.
 */
public final class ThrowableWeakReference extends WeakReference<Throwable> {

    public final int identityHash;

    public ThrowableWeakReference(Throwable t, ReferenceQueue<Throwable> referenceQueue) {
        super(t, referenceQueue);
        if (t != null) {
            this.identityHash = System.identityHashCode(t);
            return;
        }
        throw new NullPointerException("The referent cannot be null");
    }

    public final boolean equals(Object obj) {
        if (obj == null || obj.getClass() != ThrowableWeakReference.class) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        ThrowableWeakReference other = (ThrowableWeakReference) obj;
        // Both the hash and the referent must match. Once both referents are cleared, get()
        // returns null for each, so only the stored hash tells them apart.
        if (this.identityHash != other.identityHash || get() != other.get()) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.identityHash;
    }
}
