package unnamed;

import java.util.List;

/**
 * Resets a pooled list by clearing it; the object passed in must be a List.
 */
public class ListClearer implements ObjectPools.Resetter {
    public ListClearer() {
    }

    @Override
    public void reset(Object obj) {
        List list = (List) obj;
        list.clear();
    }
}
