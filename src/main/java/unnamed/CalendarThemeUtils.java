/*
 * Reads whether the material calendar style, resolved from the context's theme, sets
 * windowFullscreen, and gives false when the attribute is absent.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;

public final class CalendarThemeUtils<S> extends BaseDialogFragment {
    public static boolean isFullscreen(Context context) {
        int[] attrs = new int[]{android.R.attr.windowFullscreen};
        TypedArray ta = context.obtainStyledAttributes(SharedHelpers.resolveThemeResource(context, MaterialAttr.materialCalendarStyle, PickerState.class.getCanonicalName()), attrs);

        boolean fullscreen = ta.getBoolean(0, false);
        // The value is read before recycling because the TypedArray must not be used once it is
        // recycled.
        ta.recycle();
        return fullscreen;
    }
}
