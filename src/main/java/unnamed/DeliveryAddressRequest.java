/*
 * Gson-mapped delivery address: four string fields written under snake_case keys, plus an inner
 * wrapper that nests a request under a delivery_address key.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class DeliveryAddressRequest {
    @SerializedName("address")
    public String address;
    @SerializedName("address2")
    public String address2;
    @SerializedName("contact_number")
    public String contact_number;
    @SerializedName("pincode")
    public String pincode;

    /**
     * Non-static inner class, so creating a wrapper needs an enclosing DeliveryAddressRequest as
     * well as the request it holds.
     */
    public class DeliveryAddress {
        @SerializedName("delivery_address")
        public DeliveryAddressRequest delivery_address;

        public DeliveryAddress(DeliveryAddressRequest deliveryAddressRequest) {
            this.delivery_address = deliveryAddressRequest;
        }
    }

    /**
     * Leaves every field null; Gson can use it when building objects from JSON.
     */
    public DeliveryAddressRequest() {
    }

    public DeliveryAddressRequest(String address, String address2, String contact_number, String pincode) {
        this.address = address;
        this.address2 = address2;
        this.contact_number = contact_number;
        this.pincode = pincode;
    }
}
