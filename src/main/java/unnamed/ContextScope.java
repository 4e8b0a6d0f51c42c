/*
 * Wraps one coroutine context as a coroutine scope. getCoroutineContext returns that context
 * unchanged, and toString prints it as CoroutineScope(coroutineContext=...).
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Intrinsics;

public final class ContextScope implements CoroutineScope {
    public final CoroutineContext context;

    public ContextScope(CoroutineContext context) {
        // A null context is rejected here: the Kotlin intrinsic throws for a null parameter named
        // context.
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.context;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringUtils2.newBuilder("CoroutineScope(coroutineContext=");
        builder.append(this.context);
        builder.append(')');
        return builder.toString();
    }
}
