/*
 * Copies the filter fragment's colour once, when it is built. It is Serializable with only a
 * String field, so it can go into the picker's Bundle and be restored with it.
 */
package unnamed;

import java.io.Serializable;

/**
 * The colours the feed filter's custom range picker is drawn in: the filter screen's theme colour
 * (a "#rrggbb" string). It travels in the picker's arguments, so it keeps the colour, not the
 * fragment.
 */
public final class RangeThemeFactory implements Serializable {
    public final String color;

    public RangeThemeFactory(AppreciationFilterFragment fragment) {
        this.color = AppreciationFilterFragment.Companion.getDynamicColor(fragment);
    }
}
