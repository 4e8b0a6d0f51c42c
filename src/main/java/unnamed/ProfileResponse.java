/*
 * Gson maps a user's profile JSON onto these public fields and fills DeliveryAddressDto and the
 * EndorsementItem list from nested objects. When a key is absent, primitives such as pk, rank and
 * the booleans read 0 or false, while strings, lists and objects stay null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A user's profile as read from profiles/api/users/{pk}/ (pk "current" for the signed-in user).
 * departments and strengths are read without a null check, so the server must always send them.
 */
public final class ProfileResponse {
    @SerializedName("pk")
    public int pk;
    @SerializedName("first_name")
    public String firstName;
    @SerializedName("last_name")
    public String lastName;
    @SerializedName("email")
    public String email;
    @SerializedName("phone_number")
    public String phoneNumber;
    @SerializedName("profile_pic_url")
    public String profilePicUrl;
    @SerializedName("address")
    public String address;
    @SerializedName("address2")
    public String address2;
    @SerializedName("real_title")
    public String realTitle;
    @SerializedName("official_title")
    public String officialTitle;
    /**
     * Parsed with MonthHelper.apiDateFormat; the text "null" counts as no date.
     */
    @SerializedName("date_of_birth")
    public String dateOfBirth;
    @SerializedName("is_dob_public")
    public boolean isDobPublic;
    /**
     * Shown as the joined date, in the form yyyy-MM-dd.
     */
    @SerializedName("wedding_date")
    public String weddingDate;
    /**
     * departments arrives as plain strings, not objects.
     */
    @SerializedName("departments")
    public List<String> departmentsList;
    @SerializedName("organization_name")
    public String organizationName;
    /**
     * organization holds the organisation's numeric key, kept apart from its display name in
     * organization_name.
     */
    @SerializedName("organization")
    public int orgPk;
    @SerializedName("rank")
    public int rank;
    @SerializedName("hide_appreciation")
    public boolean hideAppreciation;
    @SerializedName("strengths")
    public List<EndorsementItem> strengths;
    /**
     * Null when the user has not saved a delivery address yet.
     */
    @SerializedName("delivery_address")
    public DeliveryAddressDto deliveryAddress;

    /**
     * The delivery address, with the same keys that inputDeliveryAddress sends.
     */
    public static final class DeliveryAddressDto {
        /**
         * These keys repeat the profile's own address keys but are read from inside the
         * delivery_address object.
         */
        @SerializedName("address")
        public String address;
        @SerializedName("address2")
        public String address2;
        @SerializedName("contact_number")
        public String contactNumber;
        /**
         * pincode is kept as text, so leading zeros survive.
         */
        @SerializedName("pincode")
        public String pincode;
    }

    /**
     * One strength of the user and how many times colleagues endorsed it.
     */
    public static final class EndorsementItem {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("icon")
        public String icon;
        /**
         * A boxed Integer, so an absent count stays null rather than 0; check it before unboxing.
         */
        @SerializedName("endorsements")
        public Integer endorsements;
    }
}
