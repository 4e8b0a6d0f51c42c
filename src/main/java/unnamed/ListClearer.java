/*
 * Pool resetter that empties a pooled List before reuse, casting whatever object it is given to
 * List.
 */
package unnamed;

import com.bumptech.glide.util.pool.FactoryPools;

import java.util.List;

public class ListClearer implements FactoryPools.Resetter {
    public ListClearer() {
    }

    @Override
    public void reset(Object obj) {
        List list = (List) obj;
        list.clear();
    }
}
