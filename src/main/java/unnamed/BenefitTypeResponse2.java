/*
 * Gson reads a category's plans from the results list of the reply. Each plan has its id, name,
 * full amount, the amount still available and whether it deducts points.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Benefit plans on offer to the user within one benefit category, for the receipt upload form.
 */
public class BenefitTypeResponse2 {

    @SerializedName("results")
    public List<BenefitTypeItem> results;

    public static class BenefitTypeItem {

        @SerializedName("id")
        public int id;

        @SerializedName("plan_name")
        public String planName;

        /**
         * The plan's full amount; availablePlanAmount gives what is left of it.
         */
        @SerializedName("plan_amount")
        public double planAmount;

        /** The plan's amount still left to the user this year. */
        @SerializedName("available_plan_amount")
        public double availablePlanAmount;

        @SerializedName("is_points_deductable")
        public boolean isPointsDeductable;
    }
}
