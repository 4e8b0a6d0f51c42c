package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a receipt's detail JSON. Each field is filled from the key named in its
 * SerializedName annotation, and keys missing from the JSON leave the field at its default.
 */
public final class ReceiptDetailResponse {

    @SerializedName("amount")
    public Float amount;

    @SerializedName("brand")
    public String brand;

    @SerializedName("brand_category")
    public Integer brandCategory;

    /**
     * The only field with an initializer. It stays "" when the key is absent, but an explicit JSON
     * null still sets it to null.
     */
    @SerializedName("brand_category_name")
    public String brandCategoryName = "";

    @SerializedName("brand_model")
    public String brandModel;

    @SerializedName("date_of_receipt")
    public String dateOfReceipt;

    @SerializedName("display")
    public String display;

    @SerializedName("img")
    public String img;

    @SerializedName("pk")
    public Integer pk;

    @SerializedName("receipt_number")
    public String receiptNumber;

    @SerializedName("remarks")
    public String remarks;

    @SerializedName("status")
    public Integer status;

    @SerializedName("thumbnail")
    public String thumbnail;

    @SerializedName("units")
    public Integer units;

    @SerializedName("updated")
    public String updated;

    @SerializedName("user_name")
    public String userName;

    /**
     * Gson builds instances with this no-argument constructor, so the brandCategoryName
     * initializer runs before parsing.
     */
    public ReceiptDetailResponse() {
    }
}
