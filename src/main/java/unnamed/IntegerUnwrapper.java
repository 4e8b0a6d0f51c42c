/*
 * Identity function for Integer, shared through the single INSTANCE: apply returns its argument,
 * null included.
 */
package unnamed;

import androidx.arch.core.util.Function;

public final class IntegerUnwrapper<I, O> implements Function<Integer, Integer> {
    public static final IntegerUnwrapper INSTANCE = new IntegerUnwrapper();

    @Override
    public Integer apply(Integer num) {
        return num;
    }
}
