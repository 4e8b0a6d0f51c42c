/*
 * Compile-time int constants, one per color name, sorted alphabetically with values that rise in
 * the same order. Each is static final and set from a literal, so the Java compiler copies the
 * value into every class that reads it, and a changed value only reaches classes recompiled
 * afterward. Values skip numbers between neighbours, such as from 0x7f060004 to 0x7f060007, so no
 * id may be computed from another by adding an offset; refer to each one by name.
 */
package unnamed;

/**
 * Color resource ids.
 */
public final class ResourceIds {
  /**
   * Many names come in _dark and _light pairs whose values differ by exactly one, with the dark
   * entry first: 0x7f060000 for the dark hint selector and 0x7f060001 for the light one.
   */
  public static final int abc_background_cache_hint_selector_material_dark=0x7f060000;
  public static final int abc_background_cache_hint_selector_material_light=0x7f060001;
  public static final int abc_btn_colored_borderless_text_material=0x7f060002;
  public static final int abc_btn_colored_text_material=0x7f060003;
  public static final int abc_color_highlight_material=0x7f060004;
  public static final int abc_hint_foreground_material_dark=0x7f060007;
  public static final int abc_hint_foreground_material_light=0x7f060008;
  public static final int abc_primary_text_disable_only_material_dark=0x7f060009;
  public static final int abc_primary_text_disable_only_material_light=0x7f06000a;
  public static final int abc_primary_text_material_dark=0x7f06000b;
  public static final int abc_primary_text_material_light=0x7f06000c;
  public static final int abc_search_url_text=0x7f06000d;
  public static final int abc_search_url_text_normal=0x7f06000e;
  public static final int abc_search_url_text_pressed=0x7f06000f;
  public static final int abc_search_url_text_selected=0x7f060010;
  public static final int abc_secondary_text_material_dark=0x7f060011;
  public static final int abc_secondary_text_material_light=0x7f060012;
  /**
   * The abc_tint_ entries and the abc_search_url_text group have no _dark or _light twin, so the
   * pairing rule does not cover the whole table.
   */
  public static final int abc_tint_btn_checkable=0x7f060013;
  public static final int abc_tint_default=0x7f060014;
  public static final int abc_tint_edittext=0x7f060015;
  public static final int abc_tint_seek_thumb=0x7f060016;
  public static final int abc_tint_spinner=0x7f060017;
  public static final int abc_tint_switch_track=0x7f060018;
  /**
   * 0x7f060019 is skipped between abc_tint_switch_track and this entry, and the next jump, to
   * 0x7f060033, is larger still, so the ids are not dense.
   */
  public static final int accent_material_dark=0x7f06001a;
  public static final int accent_material_light=0x7f06001b;
  public static final int background_floating_material_dark=0x7f060033;
  public static final int background_floating_material_light=0x7f060034;
  public static final int background_material_dark=0x7f060035;
  public static final int background_material_light=0x7f060036;
  /**
   * Three bright_foreground pairs (disabled, inverse, plain) take six consecutive values,
   * 0x7f060053 through 0x7f060058.
   */
  public static final int bright_foreground_disabled_material_dark=0x7f060053;
  public static final int bright_foreground_disabled_material_light=0x7f060054;
  public static final int bright_foreground_inverse_material_dark=0x7f060055;
  public static final int bright_foreground_inverse_material_light=0x7f060056;
  public static final int bright_foreground_material_dark=0x7f060057;
  public static final int bright_foreground_material_light=0x7f060058;
  public static final int button_material_dark=0x7f060064;
  public static final int button_material_light=0x7f060065;
  public static final int dim_foreground_disabled_material_dark=0x7f0600f6;
  public static final int dim_foreground_disabled_material_light=0x7f0600f7;
  public static final int dim_foreground_material_dark=0x7f0600f8;
  public static final int dim_foreground_material_light=0x7f0600f9;
  /**
   * This is the first of 23 prefixed theme colors, running from 0x7f0600fb to 0x7f060111. The
   * second prefixed set further down has 24 entries, so the two sets cannot be matched by a fixed
   * position offset.
   */
  public static final int dracula_album_dropdown_count_text=0x7f0600fb;
  public static final int dracula_album_dropdown_thumbnail_placeholder=0x7f0600fc;
  public static final int dracula_album_dropdown_title_text=0x7f0600fd;
  public static final int dracula_album_empty_view=0x7f0600fe;
  public static final int dracula_album_popup_bg=0x7f0600ff;
  public static final int dracula_bottom_toolbar_apply=0x7f060100;
  public static final int dracula_bottom_toolbar_apply_text=0x7f060101;
  public static final int dracula_bottom_toolbar_apply_text_disable=0x7f060102;
  public static final int dracula_bottom_toolbar_bg=0x7f060103;
  public static final int dracula_bottom_toolbar_preview=0x7f060104;
  public static final int dracula_bottom_toolbar_preview_text=0x7f060105;
  public static final int dracula_bottom_toolbar_preview_text_disable=0x7f060106;
  public static final int dracula_capture=0x7f060107;
  public static final int dracula_item_checkCircle_backgroundColor=0x7f060108;
  public static final int dracula_item_checkCircle_borderColor=0x7f060109;
  public static final int dracula_item_placeholder=0x7f06010a;
  public static final int dracula_page_bg=0x7f06010b;
  public static final int dracula_preview_bottom_toolbar_apply=0x7f06010c;
  public static final int dracula_preview_bottom_toolbar_apply_text=0x7f06010d;
  public static final int dracula_preview_bottom_toolbar_apply_text_disable=0x7f06010e;
  public static final int dracula_preview_bottom_toolbar_back_text=0x7f06010f;
  public static final int dracula_primary=0x7f060110;
  public static final int dracula_primary_dark=0x7f060111;
  public static final int error_color_material_dark=0x7f060116;
  public static final int error_color_material_light=0x7f060117;
  public static final int foreground_material_dark=0x7f060119;
  public static final int foreground_material_light=0x7f06011a;
  public static final int highlighted_text_material_dark=0x7f060163;
  public static final int highlighted_text_material_light=0x7f060164;
  /**
   * Palette shades sort by characters, not by number, so material_grey_50 comes after
   * material_grey_300 and gets the higher value 0x7f0601d2.
   */
  public static final int material_blue_grey_800=0x7f0601cb;
  public static final int material_blue_grey_900=0x7f0601cc;
  public static final int material_blue_grey_950=0x7f0601cd;
  public static final int material_deep_teal_200=0x7f0601ce;
  public static final int material_deep_teal_500=0x7f0601cf;
  public static final int material_grey_100=0x7f0601d0;
  public static final int material_grey_300=0x7f0601d1;
  public static final int material_grey_50=0x7f0601d2;
  public static final int material_grey_600=0x7f0601d3;
  public static final int material_grey_800=0x7f0601d4;
  public static final int material_grey_850=0x7f0601d5;
  public static final int material_grey_900=0x7f0601d6;
  /**
   * The two notification ids are two apart, 0x7f06021e and 0x7f060220, with nothing declared
   * between them.
   */
  public static final int notification_action_color_filter=0x7f06021e;
  public static final int notification_icon_bg_color=0x7f060220;
  /**
   * Sorted by name like the rest, so preview_bottom_size sits just before
   * preview_bottom_toolbar_bg with a value one lower.
   */
  public static final int preview_bottom_size=0x7f060247;
  public static final int preview_bottom_toolbar_bg=0x7f060248;
  public static final int primary_dark_material_dark=0x7f060249;
  public static final int primary_dark_material_light=0x7f06024a;
  public static final int primary_material_dark=0x7f06024b;
  public static final int primary_material_light=0x7f06024c;
  public static final int primary_text_default_material_dark=0x7f06024d;
  public static final int primary_text_default_material_light=0x7f06024e;
  public static final int primary_text_disabled_material_dark=0x7f06024f;
  public static final int primary_text_disabled_material_light=0x7f060250;
  public static final int ripple_material_dark=0x7f06026e;
  public static final int ripple_material_light=0x7f06026f;
  public static final int secondary_text_default_material_dark=0x7f060270;
  public static final int secondary_text_default_material_light=0x7f060271;
  public static final int secondary_text_disabled_material_dark=0x7f060272;
  public static final int secondary_text_disabled_material_light=0x7f060273;
  /**
   * Three switch_thumb pairs (disabled, plain, normal) take six consecutive values, 0x7f060277
   * through 0x7f06027c.
   */
  public static final int switch_thumb_disabled_material_dark=0x7f060277;
  public static final int switch_thumb_disabled_material_light=0x7f060278;
  public static final int switch_thumb_material_dark=0x7f060279;
  public static final int switch_thumb_material_light=0x7f06027a;
  public static final int switch_thumb_normal_material_dark=0x7f06027b;
  public static final int switch_thumb_normal_material_light=0x7f06027c;
  public static final int tooltip_background_dark=0x7f06028e;
  public static final int tooltip_background_light=0x7f06028f;
  /**
   * Second prefixed theme set, 24 entries from 0x7f0602c6 to 0x7f0602dd, repeating the first set's
   * suffixes apart from one extra entry.
   */
  public static final int zhihu_album_dropdown_count_text=0x7f0602c6;
  public static final int zhihu_album_dropdown_thumbnail_placeholder=0x7f0602c7;
  public static final int zhihu_album_dropdown_title_text=0x7f0602c8;
  public static final int zhihu_album_empty_view=0x7f0602c9;
  public static final int zhihu_album_popup_bg=0x7f0602ca;
  public static final int zhihu_bottom_toolbar_apply=0x7f0602cb;
  public static final int zhihu_bottom_toolbar_apply_text=0x7f0602cc;
  public static final int zhihu_bottom_toolbar_apply_text_disable=0x7f0602cd;
  public static final int zhihu_bottom_toolbar_bg=0x7f0602ce;
  public static final int zhihu_bottom_toolbar_preview=0x7f0602cf;
  public static final int zhihu_bottom_toolbar_preview_text=0x7f0602d0;
  public static final int zhihu_bottom_toolbar_preview_text_disable=0x7f0602d1;
  public static final int zhihu_capture=0x7f0602d2;
  /**
   * This entry has no counterpart in the first prefixed set and shifts every later entry here by
   * one place relative to its twin. For example, item_checkCircle_backgroundColor is the 15th
   * entry in this set but the 14th in the first.
   */
  public static final int zhihu_check_original_radio_disable=0x7f0602d3;
  public static final int zhihu_item_checkCircle_backgroundColor=0x7f0602d4;
  public static final int zhihu_item_checkCircle_borderColor=0x7f0602d5;
  public static final int zhihu_item_placeholder=0x7f0602d6;
  public static final int zhihu_page_bg=0x7f0602d7;
  public static final int zhihu_preview_bottom_toolbar_apply=0x7f0602d8;
  public static final int zhihu_preview_bottom_toolbar_apply_text=0x7f0602d9;
  public static final int zhihu_preview_bottom_toolbar_apply_text_disable=0x7f0602da;
  public static final int zhihu_preview_bottom_toolbar_back_text=0x7f0602db;
  public static final int zhihu_primary=0x7f0602dc;
  public static final int zhihu_primary_dark=0x7f0602dd;
}
