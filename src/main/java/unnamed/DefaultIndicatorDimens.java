/*
 * Integer identifiers for the default dimensions of circle, line and title page indicators. Each
 * name says which indicator and which size it belongs to.
 */
package unnamed;

public final class DefaultIndicatorDimens {

  /**
   * Circle indicator defaults: radius and stroke width.
   */
  public static final int default_circle_indicator_radius = 2131165315;
  public static final int default_circle_indicator_stroke_width = 2131165316;
  /**
   * Line indicator defaults: gap, line and stroke widths.
   */
  public static final int default_line_indicator_gap_width = 2131165318;
  public static final int default_line_indicator_line_width = 2131165319;
  public static final int default_line_indicator_stroke_width = 2131165320;
  /**
   * Title indicator defaults: clip padding, footer sizes, text size and paddings.
   */
  public static final int default_title_indicator_clip_padding = 2131165321;
  public static final int default_title_indicator_footer_indicator_height = 2131165322;
  public static final int default_title_indicator_footer_indicator_underline_padding = 2131165323;
  public static final int default_title_indicator_footer_line_height = 2131165324;
  public static final int default_title_indicator_footer_padding = 2131165325;
  public static final int default_title_indicator_text_size = 2131165326;
  public static final int default_title_indicator_title_padding = 2131165327;
  public static final int default_title_indicator_top_padding = 2131165328;

}
