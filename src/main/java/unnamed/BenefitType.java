/*
 * Gson reads the plan a receipt was claimed under: its category, the plan name and the benefit
 * chosen within it, which sits in a nested object under benefit_to_select.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The benefit plan a flexible-benefit receipt was claimed under, as shown on the receipt details
 * screen.
 */
public final class BenefitType {
    @SerializedName("benefit_category")
    public String benefitCategory;
    @SerializedName("plan_name")
    public String planName;
    @SerializedName("benefit_to_select")
    public BenefitToSelect benefitSelected;

    /**
     * The benefit chosen within the plan.
     */
    public static final class BenefitToSelect {
        @SerializedName("display_name")
        public String benefitToSelectDisplayName;
    }
}
