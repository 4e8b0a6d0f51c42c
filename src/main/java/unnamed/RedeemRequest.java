/*
 * Gson request model for a redemption: the reward, quantity, voucher status and outlet at the top
 * level, plus a user_data object. user_data is typed Object, so Gson writes it using whichever
 * class is set, and only that class's fields appear under the key. The numeric choices are boxed
 * so they can be left unset.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST redemptions/api/redemptions/. Fields left null are not sent. user_data holds either
 * a UserAddress or a UserData, depending on the reward's redemption type; both are inner classes,
 * so callers create them from a RedeemRequest instance.
 */
public final class RedeemRequest {
    /**
     * The reward's pk, as text.
     */
    @SerializedName("reward")
    public String reward;
    /**
     * Sent as a JSON string, like reward.
     */
    @SerializedName("quantity")
    public String quantity;
    /**
     * A VoucherStatus code.
     */
    @SerializedName("voucher_status")
    public Integer voucher_status;
    /**
     * The pk of the chosen outlet, as text, or null for none.
     */
    @SerializedName("reward_location")
    public String reward_location;
    @SerializedName("user_data")
    public Object user_data;

    /**
     * Contact, delivery or account details the reward needs; each redemption type fills only the
     * fields it uses.
     */
    public class UserAddress {
        /**
         * Each field maps to the JSON key in its SerializedName. phone, mobile and phone_number
         * are three separate keys, so the field that is filled decides which key the server
         * receives.
         */
        @SerializedName("email")
        public String email;
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("phone")
        public String phone;
        @SerializedName("phone_number")
        public String phoneNumber;
        @SerializedName("password")
        public String password;
        /**
         * Cash amount asked for.
         */
        @SerializedName("amount")
        public Integer amount;
        /**
         * "user" or "organization" for physical delivery.
         */
        @SerializedName("address")
        public String address;
        /**
         * "custom" when the address below was entered in the form.
         */
        @SerializedName("address_type")
        public String addressType;
        @SerializedName("first_name")
        public String firstName;
        @SerializedName("last_name")
        public String lastName;
        @SerializedName("address_line_1")
        public String addressLineOne;
        @SerializedName("address_line_2")
        public String addressLineTwo;
        @SerializedName("contact_number")
        public String contactNumber;
        @SerializedName("pincode")
        public String pincode;
        @SerializedName("province")
        public String province;
        @SerializedName("country")
        public String country;
    }

    /**
     * The customer's PLN number, for rewards that are redeemed against one.
     */
    public class UserData {
        /**
         * This is the variant's only field, so the JSON under user_data then holds just
         * pln_number.
         */
        @SerializedName("pln_number")
        public String pln_number;
    }
}
