/*
 * Gson reads the organisation's benefit categories, a results list of id, name and upload flag,
 * from the category reply.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Benefit categories of the user's organisation for the receipt upload form.
 */
public class BenefitCategoryResponse {

    @SerializedName("results")
    public List<BenefitCategoryItem> results;

    public static class BenefitCategoryItem {

        @SerializedName("id")
        public int id;

        @SerializedName("name")
        public String name;

        /**
         * Only categories with this set to true are offered for a receipt; null counts as false.
         */
        @SerializedName("benefit_receipt_upload_permitted")
        public Boolean benefitReceiptUploadPermitted;
    }
}
