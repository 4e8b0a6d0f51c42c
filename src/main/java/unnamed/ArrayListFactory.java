/*
 * Supplies Glide's FactoryPools with a new, empty ArrayList whenever the pool needs another
 * instance.
 */
package unnamed;

import com.bumptech.glide.util.pool.FactoryPools;

import java.util.ArrayList;

public class ArrayListFactory implements FactoryPools.Factory {

    @Override // FactoryPools.Factory
    public Object create() {
        return new ArrayList();
    }
}
