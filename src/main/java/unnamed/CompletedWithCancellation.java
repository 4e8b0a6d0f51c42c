/*
 * Holds a result object next to a Function1 from Throwable to Unit. No constructor sets them, so
 * both public fields start null.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CompletedWithCancellation {
    public Object result;
    public Function1<Throwable, Unit> onCancellation;


    @Override
    public String toString() {
        return "CompletedWithCancellation[" + null + ']';
    }
}
