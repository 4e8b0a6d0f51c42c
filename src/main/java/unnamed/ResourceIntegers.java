/*
 * Int constants named for indicator default settings. Because each is static final, Java callers
 * inline the number, so changing a value requires recompiling every class that reads it.
 */
package unnamed;

public final class ResourceIntegers {
   public static final int default_circle_indicator_centered = 2131034118;
   public static final int default_circle_indicator_snap = 2131034119;
   public static final int default_line_indicator_centered = 2131034120;
   public static final int default_title_indicator_selected_bold = 2131034121;
   public static final int default_underline_indicator_fades = 2131034122;
}
