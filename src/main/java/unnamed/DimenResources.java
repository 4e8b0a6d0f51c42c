/*
 * Holds five integer resource identifiers named for indicator defaults. They are compile-time
 * constants, so their values are copied into any code that reads them.
 */
package unnamed;

public final class DimenResources {
    public static final int default_circle_indicator_orientation = 2131427337;
    public static final int default_title_indicator_footer_indicator_style = 2131427338;
    public static final int default_title_indicator_line_position = 2131427339;
    public static final int default_underline_indicator_fade_delay = 2131427340;
    public static final int default_underline_indicator_fade_length = 2131427341;
}
