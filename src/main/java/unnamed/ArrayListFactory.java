package unnamed;

import java.util.ArrayList;

/**
 * Pool factory that supplies fresh, empty ArrayList instances.
 */
public class ArrayListFactory implements ObjectPools.Factory {

    @Override // unnamed.ObjectPools.Factory
    public Object create() {
        return new ArrayList();
    }
}
