/*
 * Maps view and attribute names to fixed int IDs so layouts and code can refer to them by name.
 * Each field is a compile-time constant, so Java callers inline the number and must be recompiled
 * if a value changes. The names cover accessibility actions, action bars, search, calendar
 * pickers, chips, text input, transitions and other widgets.
 */
package unnamed;

public final class ViewIds2 {
   /**
    * Its value is one below accessibility_custom_action_0, so it sits directly before the numbered
    * custom actions.
    */
   public static final int accessibility_action_clickable_span = 2131361822;
   /**
    * The 32 custom actions, suffixes 0 to 31, are listed in text order of their names, and their
    * values rise by one in that same order. The suffix therefore cannot be used to compute an ID:
    * _0 plus 2 gives 2131361825, which is _10, not _2. Look up the named field instead.
    */
   public static final int accessibility_custom_action_0 = 2131361823;
   public static final int accessibility_custom_action_1 = 2131361824;
   public static final int accessibility_custom_action_10 = 2131361825;
   public static final int accessibility_custom_action_11 = 2131361826;
   public static final int accessibility_custom_action_12 = 2131361827;
   public static final int accessibility_custom_action_13 = 2131361828;
   public static final int accessibility_custom_action_14 = 2131361829;
   public static final int accessibility_custom_action_15 = 2131361830;
   public static final int accessibility_custom_action_16 = 2131361831;
   public static final int accessibility_custom_action_17 = 2131361832;
   public static final int accessibility_custom_action_18 = 2131361833;
   public static final int accessibility_custom_action_19 = 2131361834;
   public static final int accessibility_custom_action_2 = 2131361835;
   public static final int accessibility_custom_action_20 = 2131361836;
   public static final int accessibility_custom_action_21 = 2131361837;
   public static final int accessibility_custom_action_22 = 2131361838;
   public static final int accessibility_custom_action_23 = 2131361839;
   public static final int accessibility_custom_action_24 = 2131361840;
   public static final int accessibility_custom_action_25 = 2131361841;
   public static final int accessibility_custom_action_26 = 2131361842;
   public static final int accessibility_custom_action_27 = 2131361843;
   public static final int accessibility_custom_action_28 = 2131361844;
   public static final int accessibility_custom_action_29 = 2131361845;
   public static final int accessibility_custom_action_3 = 2131361846;
   public static final int accessibility_custom_action_30 = 2131361847;
   public static final int accessibility_custom_action_31 = 2131361848;
   public static final int accessibility_custom_action_4 = 2131361849;
   public static final int accessibility_custom_action_5 = 2131361850;
   public static final int accessibility_custom_action_6 = 2131361851;
   public static final int accessibility_custom_action_7 = 2131361852;
   public static final int accessibility_custom_action_8 = 2131361853;
   public static final int accessibility_custom_action_9 = 2131361854;
   /**
    * action_bar through action_context_bar are nine consecutive values, but gaps follow
    * (action_divider is two above action_context_bar), so adjacency cannot be assumed across the
    * group.
    */
   public static final int action_bar = 2131361867;
   public static final int action_bar_activity_content = 2131361868;
   public static final int action_bar_container = 2131361869;
   public static final int action_bar_root = 2131361870;
   public static final int action_bar_spinner = 2131361871;
   public static final int action_bar_subtitle = 2131361872;
   public static final int action_bar_title = 2131361873;
   public static final int action_container = 2131361874;
   public static final int action_context_bar = 2131361875;
   public static final int action_divider = 2131361877;
   public static final int action_image = 2131361880;
   public static final int action_menu_divider = 2131361881;
   public static final int action_menu_presenter = 2131361882;
   public static final int action_mode_bar = 2131361883;
   public static final int action_mode_bar_stub = 2131361884;
   public static final int action_mode_close_button = 2131361885;
   public static final int action_text = 2131361887;
   public static final int actions = 2131361888;
   public static final int activity_chooser_view_content = 2131361889;
   /**
    * Although it is listed after the action_ names, its value is below action_bar. Position in
    * this class does not follow value order, so no ID should be derived from a neighbour's place.
    */
   public static final int actionBarViewStub = 2131361864;
   public static final int add = 2131361898;
   public static final int alertTitle = 2131361914;
   public static final int anchor = 2131361920;
   public static final int async = 2131361931;
   public static final int auto = 2131361935;
   public static final int backImageView = 2131361942;
   public static final int backgroundImageView = 2131361946;
   public static final int blocking = 2131361960;
   public static final int bottom = 2131361961;
   /**
    * The upper-case BOTTOM_END and BOTTOM_START are separate fields from the lower-case bottom,
    * since Java names are case-sensitive, and their values are far lower than bottom's.
    */
   public static final int BOTTOM_END = 2131361793;
   public static final int BOTTOM_START = 2131361794;
   public static final int buttonPanel = 2131362039;
   public static final int calendarView = 2131362049;
   public static final int cancel_button = 2131362055;
   public static final int cardBackgroundImageView = 2131362056;
   public static final int center = 2131362072;
   public static final int checkbox = 2131362089;
   public static final int checked = 2131362090;
   public static final int chip = 2131362093;
   public static final int chip_group = 2131362097;
   public static final int chronometer = 2131362098;
   public static final int circle = 2131362100;
   public static final int circularRevealFrameLayout = 2131362102;
   public static final int civil = 2131362106;
   public static final int clear_text = 2131362113;
   public static final int closeButtonImageView = 2131362118;
   public static final int closeIconImageView = 2131362119;
   public static final int confirm_button = 2131362134;
   public static final int container = 2131362148;
   public static final int content = 2131362153;
   public static final int contentPanel = 2131362155;
   public static final int coordinator = 2131362158;
   public static final int custom = 2131362173;
   public static final int customPanel = 2131362174;
   public static final int cut = 2131362177;
   public static final int date_picker_actions = 2131362187;
   public static final int decor_content_parent = 2131362191;
   public static final int default_activity_button = 2131362193;
   /**
    * The five design_ names run consecutively from design_bottom_sheet to design_navigation_view.
    */
   public static final int design_bottom_sheet = 2131362208;
   public static final int design_menu_item_action_area = 2131362209;
   public static final int design_menu_item_action_area_stub = 2131362210;
   public static final int design_menu_item_text = 2131362211;
   public static final int design_navigation_view = 2131362212;
   public static final int dialog_button = 2131362216;
   public static final int dropdown_menu = 2131362239;
   public static final int edit_query = 2131362310;
   public static final int emptyStateTextView = 2131362322;
   public static final int end = 2131362325;
   public static final int expand_activities_button = 2131362365;
   public static final int expanded_menu = 2131362368;
   public static final int fab = 2131362369;
   public static final int fade = 2131362377;
   public static final int fill = 2131362394;
   public static final int filled = 2131362397;
   public static final int fixed = 2131362416;
   public static final int forever = 2131362423;
   public static final int ghost_view = 2131362510;
   public static final int ghost_view_holder = 2131362511;
   public static final int goButtonImageView = 2131362519;
   public static final int goIconImageView = 2131362520;
   public static final int gone = 2131362522;
   public static final int gotoViewStub = 2131362526;
   public static final int group_divider = 2131362538;
   public static final int hijri = 2131362555;
   public static final int home = 2131362558;
   public static final int horizontal = 2131362562;
   public static final int icon = 2131362566;
   public static final int icon_group = 2131362567;
   public static final int image = 2131362572;
   public static final int info = 2131362589;
   public static final int invisible = 2131362607;
   public static final int italic = 2131362608;
   public static final int item_touch_helper_previous_elevation = 2131362614;
   public static final int labeled = 2131362769;
   public static final int largeLabel = 2131362770;
   public static final int left = 2131362785;
   public static final int line1 = 2131362790;
   public static final int line3 = 2131362791;
   public static final int listMode = 2131362805;
   public static final int list_item = 2131362806;
   public static final int masked = 2131362888;
   public static final int message = 2131362899;
   public static final int mini = 2131362902;
   /**
    * monthFrameLayout and the six month_ names from month_grid to month_title form one run of
    * consecutive values.
    */
   public static final int monthFrameLayout = 2131362912;
   public static final int month_grid = 2131362913;
   public static final int month_navigation_bar = 2131362914;
   public static final int month_navigation_fragment_toggle = 2131362915;
   public static final int month_navigation_next = 2131362916;
   public static final int month_navigation_previous = 2131362917;
   public static final int month_title = 2131362918;
   /**
    * The mtrl_ calendar names step by one up to mtrl_internal_children_alpha_tag;
    * mtrl_picker_fullscreen is two above that, and the picker names then step by one again up to
    * mtrl_picker_title_text.
    */
   public static final int mtrl_calendar_day_selector_frame = 2131362922;
   public static final int mtrl_calendar_days_of_week = 2131362923;
   public static final int mtrl_calendar_frame = 2131362924;
   public static final int mtrl_calendar_main_pane = 2131362925;
   public static final int mtrl_calendar_months = 2131362926;
   public static final int mtrl_calendar_selection_frame = 2131362927;
   public static final int mtrl_calendar_text_input_frame = 2131362928;
   public static final int mtrl_calendar_year_selector_frame = 2131362929;
   public static final int mtrl_card_checked_layer_id = 2131362930;
   public static final int mtrl_child_content_container = 2131362931;
   public static final int mtrl_internal_children_alpha_tag = 2131362932;
   public static final int mtrl_picker_fullscreen = 2131362934;
   public static final int mtrl_picker_header = 2131362935;
   public static final int mtrl_picker_header_selection_text = 2131362936;
   public static final int mtrl_picker_header_title_and_selection = 2131362937;
   public static final int mtrl_picker_header_toggle = 2131362938;
   public static final int mtrl_picker_text_input_date = 2131362939;
   public static final int mtrl_picker_text_input_range_end = 2131362940;
   public static final int mtrl_picker_text_input_range_start = 2131362941;
   public static final int mtrl_picker_title_text = 2131362942;
   public static final int multiply = 2131362943;
   public static final int navigation_header_container = 2131362951;
   public static final int negativeButton = 2131362953;
   public static final int negativeTwoLineTextView = 2131362954;
   public static final int none = 2131362966;
   public static final int normal = 2131362967;
   /**
    * The three notification_ names are consecutive values.
    */
   public static final int notification_background = 2131362968;
   public static final int notification_main_column = 2131362969;
   public static final int notification_main_column_container = 2131362970;
   public static final int off = 2131362972;
   public static final int on = 2131362975;
   public static final int outline = 2131362987;
   public static final int packed = 2131362989;
   public static final int parallax = 2131362996;
   public static final int parent = 2131362997;
   public static final int parentPanel = 2131362999;
   public static final int parent_matrix = 2131363002;
   public static final int password_toggle = 2131363006;
   public static final int percent = 2131363011;
   public static final int persian = 2131363016;
   public static final int pickedTextView = 2131363025;
   public static final int pin = 2131363027;
   public static final int positiveButton = 2131363042;
   public static final int positiveTwoLineTextView = 2131363043;
   public static final int progress_circular = 2131363054;
   public static final int progress_horizontal = 2131363055;
   public static final int radio = 2131363058;
   public static final int rangeEndBackView = 2131363062;
   public static final int rangeEndTextView = 2131363063;
   public static final int rangeStartBackView = 2131363064;
   public static final int rangeStartTextView = 2131363065;
   public static final int recyclerView = 2131363087;
   public static final int right = 2131363137;
   public static final int right_icon = 2131363139;
   public static final int right_side = 2131363140;
   public static final int roundSquare = 2131363179;
   public static final int rounded = 2131363180;
   public static final int save_non_transition_alpha = 2131363257;
   public static final int save_overlay_view = 2131363258;
   public static final int scale = 2131363260;
   public static final int screen = 2131363263;
   public static final int scrollIndicatorDown = 2131363265;
   public static final int scrollIndicatorUp = 2131363266;
   public static final int scrollView = 2131363267;
   public static final int scrollable = 2131363269;
   /**
    * search_badge through search_plate step by one; search_src_text and search_voice_btn each skip
    * one value.
    */
   public static final int search_badge = 2131363276;
   public static final int search_bar = 2131363277;
   public static final int search_button = 2131363278;
   public static final int search_close_btn = 2131363279;
   public static final int search_edit_frame = 2131363280;
   public static final int search_go_btn = 2131363281;
   public static final int search_mag_icon = 2131363282;
   public static final int search_plate = 2131363283;
   public static final int search_src_text = 2131363285;
   public static final int search_voice_btn = 2131363287;
   public static final int select_dialog_listview = 2131363291;
   public static final int selected = 2131363292;
   public static final int selectionBarBackgroundImageView = 2131363296;
   public static final int selectionBarLayout = 2131363297;
   public static final int selectionBarViewStub = 2131363298;
   public static final int shortcut = 2131363305;
   public static final int slide = 2131363315;
   public static final int smallLabel = 2131363316;
   public static final int snackbar_action = 2131363321;
   public static final int snackbar_text = 2131363322;
   public static final int spacer = 2131363333;
   public static final int split_action_bar = 2131363340;
   public static final int spread = 2131363341;
   public static final int spread_inside = 2131363342;
   public static final int src_atop = 2131363345;
   public static final int src_in = 2131363346;
   public static final int src_over = 2131363347;
   public static final int start = 2131363349;
   public static final int stretch = 2131363364;
   public static final int submenuarrow = 2131363366;
   public static final int submit_area = 2131363369;
   public static final int tabMode = 2131363382;
   /**
    * The eight tag_ names are consecutive, from tag_accessibility_actions to
    * tag_unhandled_key_listeners.
    */
   public static final int tag_accessibility_actions = 2131363385;
   public static final int tag_accessibility_clickable_spans = 2131363386;
   public static final int tag_accessibility_heading = 2131363387;
   public static final int tag_accessibility_pane_title = 2131363388;
   public static final int tag_screen_reader_focusable = 2131363389;
   public static final int tag_transition_group = 2131363390;
   public static final int tag_unhandled_key_event_manager = 2131363391;
   public static final int tag_unhandled_key_listeners = 2131363392;
   public static final int test_checkbox_android_button_tint = 2131363396;
   public static final int test_checkbox_app_button_tint = 2131363397;
   public static final int text = 2131363400;
   public static final int text2 = 2131363402;
   public static final int textSpacerNoButtons = 2131363404;
   public static final int textSpacerNoTitle = 2131363405;
   public static final int text_input_end_icon = 2131363411;
   public static final int text_input_start_icon = 2131363412;
   /**
    * TOP_END and TOP_START are listed among the t names, but like BOTTOM_END their values are much
    * lower than the surrounding fields and lower than the lower-case top.
    */
   public static final int TOP_END = 2131361813;
   public static final int TOP_START = 2131361814;
   /**
    * The three textinput_ names are consecutive values.
    */
   public static final int textinput_counter = 2131363427;
   public static final int textinput_error = 2131363428;
   public static final int textinput_helper_text = 2131363429;
   public static final int time = 2131363487;
   public static final int title = 2131363489;
   public static final int titleDividerNoCustom = 2131363491;
   public static final int title_template = 2131363494;
   public static final int todayButton = 2131363496;
   public static final int todayTwoLineTextView = 2131363497;
   public static final int top = 2131363504;
   public static final int topPanel = 2131363506;
   public static final int touch_outside = 2131363515;
   /**
    * The five transition_ names are consecutive values.
    */
   public static final int transition_current_scene = 2131363521;
   public static final int transition_layout_save = 2131363522;
   public static final int transition_position = 2131363523;
   public static final int transition_scene_layoutid_cache = 2131363524;
   public static final int transition_transform = 2131363525;
   /**
    * Its value is far above transition_transform's, so values in this class are not dense even
    * between fields listed next to each other.
    */
   public static final int twoLineTextView = 2131363949;
   public static final int unchecked = 2131363953;
   public static final int uniform = 2131363955;
   public static final int unlabeled = 2131363956;
   public static final int up = 2131363957;
   public static final int vertical = 2131363967;
   public static final int view_offset_helper = 2131363989;
   public static final int visible = 2131363997;
   public static final int wrap = 2131364016;
   public static final int wrap_content = 2131364017;
   /**
    * Holds the largest value in this class; a new field inserted by name order may still take a
    * value anywhere in the range.
    */
   public static final int yearFrameLayout = 2131364022;
}
