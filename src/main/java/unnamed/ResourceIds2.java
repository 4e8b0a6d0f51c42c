/*
 * Holds public static final int identifiers and nothing else. Going down the declarations, values
 * strictly increase and follow the ASCII order of the field names, so no two fields share a value.
 * Most fields are constants set in their declarations; twenty-four are blank finals that get their
 * values in the static initializer, and that difference governs where a field may be used.
 */
package unnamed;

/**
 * Final, so the set of names can't be extended by subclassing; code elsewhere reads the fields as
 * ResourceIds2.name.
 */
public final class ResourceIds2 {
    /**
     * A constant variable: the compiler copies 2131361822 into each class that reads it, so
     * changing it here reaches those readers only once they are recompiled too.
     */
    public static final int accessibility_action_clickable_span = 2131361822;
    /**
     * These names sort as strings, not numbers: _1 is 2131361824, _10 follows at 2131361825, and
     * _2 comes only after _19, at 2131361835.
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
    /**
     * Last of thirty-two custom-action fields, _0 to _31, which fill 2131361823 to 2131361854 with
     * no gap.
     */
    public static final int accessibility_custom_action_9 = 2131361854;
    /**
     * Values jump from 2131361854 to 2131361867 here, so a field's value can't be worked out from
     * its position and must be read from its declaration.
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
    /**
     * action_context_bar is 2131361875 and this one 2131361877; a new name placed between them
     * would need 2131361876 to keep the ascending layout.
     */
    public static final int action_divider = 2131361877;
    public static final int action_image = 2131361880;
    public static final int action_menu_divider = 2131361881;
    public static final int action_menu_presenter = 2131361882;
    public static final int action_mode_bar = 2131361883;
    public static final int action_mode_bar_stub = 2131361884;
    public static final int action_mode_close_button = 2131361885;
    public static final int action_text = 2131361887;
    /**
     * Sorts after action_text because the underscore, code 95, precedes the letter s, code 115,
     * and its value 2131361888 sits one above action_text.
     */
    public static final int actions = 2131361888;
    public static final int activity_chooser_view_content = 2131361889;
    public static final int add = 2131361898;
    /**
     * First blank final: declared without a value and set to 2131361911 in the static initializer,
     * so it isn't a compile-time constant; case ResourceIds2.album_cover won't compile in a
     * switch, while case ResourceIds2.add would.
     */
    public static final int album_cover;
    public static final int album_media_count;
    public static final int album_name;
    public static final int alertTitle = 2131361914;
    public static final int async = 2131361931;
    public static final int blocking = 2131361960;
    public static final int bottom = 2131361961;
    public static final int bottom_toolbar;
    /**
     * Uppercase P sorts before the underscore, so buttonPanel at 2131362039 comes just ahead of
     * button_apply at 2131362040.
     */
    public static final int buttonPanel = 2131362039;
    public static final int button_apply;
    public static final int button_back;
    public static final int button_preview;
    public static final int check_view;
    public static final int checkbox = 2131362089;
    public static final int checked = 2131362090;
    public static final int chronometer = 2131362098;
    /**
     * Read from the field at run time instead of being inlined, so changing its value in the
     * static block reaches callers without recompiling them, unlike content below.
     */
    public static final int container;
    public static final int content = 2131362153;
    public static final int contentPanel = 2131362155;
    public static final int custom = 2131362173;
    public static final int customPanel = 2131362174;
    public static final int decor_content_parent = 2131362191;
    public static final int default_activity_button = 2131362193;
    public static final int dialog_button = 2131362216;
    public static final int edit_query = 2131362310;
    /**
     * This blank final at 2131362323 and the inline empty_view_content at 2131362324 are
     * neighbours, so both kinds of field share one numbering.
     */
    public static final int empty_view;
    public static final int empty_view_content = 2131362324;
    public static final int end = 2131362325;
    public static final int expand_activities_button = 2131362365;
    public static final int expanded_menu = 2131362368;
    public static final int forever = 2131362423;
    /**
     * Reading gif starts class initialization if it hasn't run yet; reading an inline constant
     * such as group_divider does not, since its value is copied into the caller.
     */
    public static final int gif;
    public static final int group_divider = 2131362538;
    public static final int hint;
    public static final int home = 2131362558;
    public static final int icon = 2131362566;
    public static final int icon_group = 2131362567;
    public static final int image = 2131362572;
    public static final int image_view;
    public static final int info = 2131362589;
    public static final int italic = 2131362608;
    public static final int item_touch_helper_previous_elevation = 2131362614;
    public static final int left = 2131362785;
    public static final int line1 = 2131362790;
    public static final int line3 = 2131362791;
    public static final int listMode = 2131362805;
    public static final int list_item = 2131362806;
    public static final int media_thumbnail;
    public static final int message = 2131362899;
    public static final int multiply = 2131362943;
    public static final int none = 2131362966;
    public static final int normal = 2131362967;
    public static final int notification_background = 2131362968;
    public static final int notification_main_column = 2131362969;
    public static final int notification_main_column_container = 2131362970;
    public static final int off = 2131362972;
    public static final int on = 2131362975;
    public static final int original;
    public static final int originalLayout;
    public static final int pager;
    public static final int parentPanel = 2131362999;
    public static final int progress_circular = 2131363054;
    public static final int progress_horizontal = 2131363055;
    public static final int radio = 2131363058;
    public static final int recyclerview;
    public static final int right = 2131363137;
    public static final int right_icon = 2131363139;
    public static final int right_side = 2131363140;
    public static final int root = 2131363176;
    public static final int screen = 2131363263;
    public static final int scrollIndicatorDown = 2131363265;
    public static final int scrollIndicatorUp = 2131363266;
    public static final int scrollView = 2131363267;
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
    public static final int selected_album;
    public static final int shortcut = 2131363305;
    public static final int size;
    public static final int spacer = 2131363333;
    public static final int split_action_bar = 2131363340;
    public static final int src_atop = 2131363345;
    public static final int src_in = 2131363346;
    public static final int src_over = 2131363347;
    public static final int start = 2131363349;
    public static final int submenuarrow = 2131363366;
    public static final int submit_area = 2131363369;
    public static final int tabMode = 2131363382;
    /**
     * The eight tag_ fields run without a gap from 2131363385 to 2131363392.
     */
    public static final int tag_accessibility_actions = 2131363385;
    public static final int tag_accessibility_clickable_spans = 2131363386;
    public static final int tag_accessibility_heading = 2131363387;
    public static final int tag_accessibility_pane_title = 2131363388;
    public static final int tag_screen_reader_focusable = 2131363389;
    public static final int tag_transition_group = 2131363390;
    public static final int tag_unhandled_key_event_manager = 2131363391;
    public static final int tag_unhandled_key_listeners = 2131363392;
    public static final int text = 2131363400;
    public static final int text2 = 2131363402;
    public static final int textSpacerNoButtons = 2131363404;
    public static final int textSpacerNoTitle = 2131363405;
    public static final int time = 2131363487;
    public static final int title = 2131363489;
    public static final int titleDividerNoCustom = 2131363491;
    public static final int title_template = 2131363494;
    /**
     * toolbar at 2131363500 and top_toolbar at 2131363508 bracket the inline top and topPanel, so
     * blank finals are mixed into the order rather than grouped.
     */
    public static final int toolbar;
    public static final int top = 2131363504;
    public static final int topPanel = 2131363506;
    public static final int top_toolbar;
    public static final int unchecked = 2131363953;
    public static final int uniform = 2131363955;
    public static final int up = 2131363957;
    public static final int video_duration;
    public static final int video_play_button;
    /**
     * Last and largest value in the class.
     */
    public static final int wrap_content = 2131364017;

    static {
        // Runs once during class initialization; each blank final gets exactly one assignment
        // here, in the same ascending order as the declarations.
        album_cover = 2131361911;
        album_media_count = 2131361912;
        album_name = 2131361913;
        bottom_toolbar = 2131361964;
        button_apply = 2131362040;
        button_back = 2131362041;
        button_preview = 2131362043;
        check_view = 2131362088;
        // None of these lines reads another field, so their order among themselves doesn't affect
        // the results, but they must stay in this block, the only place a blank static final may
        // be assigned.
        container = 2131362148;
        empty_view = 2131362323;
        gif = 2131362512;
        hint = 2131362556;
        image_view = 2131362580;
        media_thumbnail = 2131362892;
        original = 2131362981;
        originalLayout = 2131362982;
        pager = 2131362991;
        recyclerview = 2131363089;
        selected_album = 2131363294;
        size = 2131363312;
        toolbar = 2131363500;
        top_toolbar = 2131363508;
        video_duration = 2131363970;
        // Adding another blank final means one declaration above and one matching assignment here.
        video_play_button = 2131363971;
    }
}
