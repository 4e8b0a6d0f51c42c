/*
 * Continuation that, when a task finishes, removes its key from the owning PairCache's pending
 * collection and returns the task unchanged.
 */
package unnamed;

import android.util.Pair;

public final class PairRemovalCallback implements Continuation {
    public final PairCache owner;
    public final Pair key;

    @Override
    public final Object onFinished(Task task) {
        PairCache owner = this.owner;
        Pair key = this.key;
        // Locking the owner serializes this removal with other code synchronizing on the same
        // cache.
        synchronized(owner) {
            owner.pending.remove(key);
            return task;
        }
    }

    public PairRemovalCallback(PairCache owner, Pair key) {
        this.owner = owner;
        this.key = key;
    }
}
