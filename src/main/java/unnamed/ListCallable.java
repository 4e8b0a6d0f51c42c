package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Continuation that turns the items into a completed task with a list result.
 */
public final class ListCallable implements TaskContinuation {
    public ListCallable(Collection items) {
        this.items = items;
    }

    @Override
    public final Object then(PendingTask task) throws Exception {
        // Copies the items at call time, so later changes to the collection do not show.
        final ArrayList l = new ArrayList();
        l.addAll(this.items);
        return CommonUtils.forResult(l);
    }

    public final Collection items;
}
