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

        @SerializedName("plan_name")
        public String planName;
    }
}
