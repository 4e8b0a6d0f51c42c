/*
 * A Task continuation that ignores the task it follows and returns an already completed Task
 * holding a new ArrayList of items.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collection;

public final class ListCallable implements Continuation {
    public ListCallable(Collection items) {
        this.items = items;
    }

    @Override
    public final Object then(Task task) throws Exception {
        final ArrayList l = new ArrayList();
        // The copy is made when then runs, so changes made to items before that are included. A
        // null items collection throws NullPointerException here.
        l.addAll(this.items);
        return Tasks.forResult(l);
    }

    public final Collection items;
}
