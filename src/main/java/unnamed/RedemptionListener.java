/*
 * One callback per redemption path, each carrying only what that path collects: a mobile number,
 * an account id, a voucher condition code, a cash amount with phone and points, a delivery choice,
 * or a confirmed delivery code.
 */
package unnamed;

/**
 * Implemented by the reward detail screen; the redemption fragments hand it what the user chose or
 * typed so that it can build and send the redemption request.
 */
public interface RedemptionListener {
    void redeemWithEmailAndMobile(String mobileNumber);

    void redeemWithMobile(String mobileNumber);

    void redeemWithPassword(String accountId);

    void redeemVoucher(int voucherCondition);

    void onCashDetailsEntered(int amount, String phoneNumber, int amountInPoints);

    void onMobileNumberEntered(String phoneNumber, int amountInPoints);

    void onDeliveryModeSelected(boolean homeDelivery);

    void onRedemptionConfirmed(int delivery);
}
