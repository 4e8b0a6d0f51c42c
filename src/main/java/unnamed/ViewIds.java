/*
 * Holds named integer constants for views. The first block fixes each value as a literal, listed
 * alphabetically with the numbers rising in the same order, so every literal is distinct. The last
 * block copies its values from the app's generated R.id class. The literals are compile-time
 * constants and are inlined into any class that reads them, so a change here reaches callers only
 * after they are recompiled.
 */
package unnamed;

public final class ViewIds {

    /**
     * The run from action_bar to action_context_bar uses consecutive values; from action_divider
     * on, the numbers leave gaps.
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
    public static final int add = 2131361898;
    public static final int alertTitle = 2131361914;
    public static final int async = 2131361931;
    public static final int blocking = 2131361960;
    public static final int bottom = 2131361961;
    public static final int buttonPanel = 2131362039;
    public static final int checkbox = 2131362089;
    public static final int chronometer = 2131362098;
    public static final int close = 2131362117;
    public static final int contentPanel = 2131362155;
    public static final int custom = 2131362173;
    public static final int customPanel = 2131362174;
    public static final int decor_content_parent = 2131362191;
    public static final int default_activity_button = 2131362193;
    public static final int edit_query = 2131362310;
    public static final int end = 2131362325;
    public static final int expand_activities_button = 2131362365;
    public static final int expanded_menu = 2131362368;
    public static final int forever = 2131362423;
    public static final int home = 2131362558;
    public static final int icon = 2131362566;
    public static final int icon_group = 2131362567;
    public static final int image = 2131362572;
    public static final int info = 2131362589;
    public static final int italic = 2131362608;
    public static final int left = 2131362785;
    public static final int line1 = 2131362790;
    public static final int line3 = 2131362791;
    public static final int list = 2131362804;
    public static final int listMode = 2131362805;
    public static final int list_item = 2131362806;
    public static final int mainView = 2131362885;
    public static final int message = 2131362899;
    public static final int multiply = 2131362943;
    public static final int none = 2131362966;
    public static final int normal = 2131362967;
    /**
     * notification_background and the two notification_main_column entries take three consecutive
     * values.
     */
    public static final int notification_background = 2131362968;
    public static final int notification_main_column = 2131362969;
    public static final int notification_main_column_container = 2131362970;
    public static final int parentPanel = 2131362999;
    public static final int progress_circular = 2131363054;
    public static final int progress_horizontal = 2131363055;
    public static final int radio = 2131363058;
    public static final int right = 2131363137;
    public static final int right_icon = 2131363139;
    public static final int right_side = 2131363140;
    public static final int screen = 2131363263;
    public static final int scrollIndicatorDown = 2131363265;
    public static final int scrollIndicatorUp = 2131363266;
    public static final int scrollView = 2131363267;
    public static final int searchBox = 2131363271;
    public static final int searchIcon = 2131363273;
    /**
     * search_badge through search_plate are consecutive; search_src_text and search_voice_btn each
     * skip one value.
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
    public static final int shortcut = 2131363305;
    public static final int spacer = 2131363333;
    public static final int spinerTitle = 2131363334;
    public static final int split_action_bar = 2131363340;
    public static final int src_atop = 2131363345;
    public static final int src_in = 2131363346;
    public static final int src_over = 2131363347;
    public static final int start = 2131363349;
    public static final int submenuarrow = 2131363366;
    public static final int submit_area = 2131363369;
    public static final int tabMode = 2131363382;
    public static final int tag_transition_group = 2131363390;
    public static final int text = 2131363400;
    public static final int text1 = 2131363401;
    public static final int text2 = 2131363402;
    public static final int textSpacerNoButtons = 2131363404;
    public static final int textSpacerNoTitle = 2131363405;
    public static final int time = 2131363487;
    public static final int title = 2131363489;
    public static final int titleDividerNoCustom = 2131363491;
    public static final int title_template = 2131363494;
    public static final int top = 2131363504;
    public static final int topPanel = 2131363506;
    /**
     * A new literal has to fit both the alphabetical position and the rising numeric order to keep
     * the pattern of this block.
     */
    public static final int uniform = 2131363955;
    public static final int up = 2131363957;
    public static final int wrap_content = 2131364017;

    /**
     * Views of the rewards screens that have no fixed number here; they take the generated ids.
     */
    public static final int aToz = com.root.cerra_rewards.R.id.aToz;
    /**
     * These static final fields take their values from R.id fields; if those are not compile-time
     * constants, the values are read when ViewIds is initialized instead of being inlined.
     */
    public static final int btnApply = com.root.cerra_rewards.R.id.btnApply;
    public static final int filterChipGroup = com.root.cerra_rewards.R.id.filterChipGroup;
    public static final int latest = com.root.cerra_rewards.R.id.latest;
    public static final int llBack = com.root.cerra_rewards.R.id.llBack;
    public static final int radioGroup = com.root.cerra_rewards.R.id.radioGroup;
    public static final int tvLblSelectCategory = com.root.cerra_rewards.R.id.tvLblSelectCategory;
    public static final int webView = com.root.cerra_rewards.R.id.webView;
    public static final int zToa = com.root.cerra_rewards.R.id.zToa;
    /**
     * The attachment entries from ivDocument to ivRemoveDocument are listed together and follow
     * the same R.id pattern.
     */
    public static final int webViewFlexiBenefits = com.root.cerra_rewards.R.id.webViewFlexiBenefits;
    public static final int ivDocument = com.root.cerra_rewards.R.id.ivDocument;
    public static final int rlDocLayout = com.root.cerra_rewards.R.id.rlDocLayout;
    public static final int rlAttachmentLayout = com.root.cerra_rewards.R.id.rlAttachmentLayout;
    public static final int tvAttachmentName = com.root.cerra_rewards.R.id.tvAttachmentName;
    public static final int tvMimeName = com.root.cerra_rewards.R.id.tvMimeName;
    public static final int ivRemoveDocument = com.root.cerra_rewards.R.id.ivRemoveDocument;
}
