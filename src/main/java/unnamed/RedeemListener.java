/*
 * A single callback passing an int amount and a mobile number string.
 */
package unnamed;

/** The host of CashRewardFragment: hears the cash amount and mobile number to redeem with. */
public interface RedeemListener {
    void onRedeem(int amount, String mobileNumber);
}
