/*
 * Resolves resource values (boolean, color, dimension, integer) through a Context field. Callers
 * must assign context before calling any getter; otherwise each getter throws an
 * uninitialized-property exception that names "context". The class is Serializable but context is
 * transient, so after deserialization the field is null until it is assigned again.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.io.Serializable;

public abstract class ContextualBase implements CalendarAppearanceSource, CalendarDaySource, CalendarMonthSource,
        CalendarSelectionSource, CalendarLayoutSource, Serializable {
    public transient Context context;

    public final boolean getBoolean2(int id) {
        Context context = this.context;
        if (context != null) {
            return context.getResources().getBoolean(id);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            // Unreachable, because the helper always throws. It only tells the compiler that this
            // branch never returns a value.
            throw null;
        }
    }

    public final int getColor(int id) {
        Context context = this.context;
        if (context != null) {
            return ColorCompat.getColor(context, id);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
    }

    public final int getDimensionPixelSize2(int id) {
        Context context = this.context;
        if (context != null) {
            return context.getResources().getDimensionPixelSize(id);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
    }

    public final int getInteger2(int id) {
        Context context = this.context;
        if (context != null) {
            return context.getResources().getInteger(id);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
    }
}
