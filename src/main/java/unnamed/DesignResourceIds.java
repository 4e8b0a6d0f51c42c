/*
 * Holds animator and motion-spec resource IDs as int constants, whose values rise in declaration
 * order.
 */
package unnamed;

public final class DesignResourceIds {
    public static final int design_appbar_state_list_animator = 2130837505;
    /**
     * Fields without an initializer are set in the static block below. That means they are not
     * constant expressions, so unlike the initialized fields they cannot serve as switch case
     * labels or annotation values.
     */
    public static final int design_fab_hide_motion_spec;
    public static final int design_fab_show_motion_spec;
    public static final int mtrl_btn_state_list_anim = 2130837510;
    public static final int mtrl_btn_unelevated_state_list_anim = 2130837511;
    public static final int mtrl_card_state_list_anim = 2130837512;
    public static final int mtrl_chip_state_list_anim = 2130837513;
    public static final int mtrl_extended_fab_change_size_motion_spec = 2130837514;
    public static final int mtrl_extended_fab_hide_motion_spec = 2130837515;
    public static final int mtrl_extended_fab_show_motion_spec = 2130837516;
    public static final int mtrl_extended_fab_state_list_animator = 2130837517;
    public static final int mtrl_fab_hide_motion_spec = 2130837518;
    public static final int mtrl_fab_show_motion_spec = 2130837519;
    public static final int mtrl_fab_transformation_sheet_collapse_spec;
    public static final int mtrl_fab_transformation_sheet_expand_spec;

    static {
        // Each blank final must be assigned exactly once, here, before class initialization
        // completes.
        design_fab_hide_motion_spec = 2130837506;
        design_fab_show_motion_spec = 2130837507;
        mtrl_fab_transformation_sheet_collapse_spec = 2130837520;
        mtrl_fab_transformation_sheet_expand_spec = 2130837521;
    }
}
