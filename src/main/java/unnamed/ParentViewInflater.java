/*
 * Kotlin function object that inflates a layout resource id with the parent's context. The parent
 * supplies the layout params, but the view is not attached to it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ParentViewInflater extends Lambda implements Function1 {
    public final ViewGroup parent;

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Number, or the cast throws ClassCastException.
        int it = ((Number) obj).intValue();
        View inflate = LayoutInflater.from(this.parent.getContext()).inflate(it, this.parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(pare\u2026youtResId, parent, false)");
        return inflate;
    }

    public ParentViewInflater(ViewGroup viewGroup) {
        super(1);
        this.parent = viewGroup;
    }
}
