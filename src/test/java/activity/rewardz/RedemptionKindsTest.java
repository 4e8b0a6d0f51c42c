/*
 * Walks each kind of reward through its redemption steps on the detail screen, against the test
 * server. It then checks the stored redemption, the user data sent with it and the points left.
 * openReward sets the user's balance first, so each test's final balance is that start less the
 * cost shown on the confirming step. The screens the detail starts are built by hand from the
 * intents it started. Their results are handed back with receiveResult in the order the app passes
 * them on.
 */
package activity.rewardz;

import static activity.userprofile.LoginActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.root.cerra_rewards.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AddressArea;
import server.RedemptionsArea;
import server.RewardsArea;
import server.State;
import testsupport.ServerTest;

/**
 * The kinds of reward redeemed through a form first: a physical product sent to an address
 * entered at redemption, a physical delivery by courier to the profile's delivery address or collected
 * at the office, a mobile top-up, Paytm and cash. Each reward is opened from a reward notification, as in RewardDetailActivityTest.
 */
@RunWith(RobolectricTestRunner.class)
public class RedemptionKindsTest extends ServerTest {

    /**
     * User 101 gets the given balance before the reward opens, so each test knows its starting
     * points.
     */
    static RewardDetailActivity openReward(State state, int pk, String name, int points) {
        state.user(101).points = points;
        return RewardDetailActivityTest.openReward(state, pk, name);
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Fills the address form (PhysicalProductAddressActivity) with a complete address. */
    static void fillAddress(PhysicalProductAddressActivity form, String line1) {
        type(form, R.id.edFirstName, "Alex");
        type(form, R.id.edLastName, "Tan");
        type(form, R.id.edEmail, "alex@example.com");
        type(form, R.id.edAddress1, line1);
        type(form, R.id.edAddress2, "#04-01");
        type(form, R.id.edContactNumber, "+6591234567");
        type(form, R.id.edPincode, "238801");
        type(form, R.id.edCountry, "Singapore");
    }

    /** Confirms the points shown by the last step, waits for the redemption, returns it. */
    RedemptionsArea.Redemption confirmPoints(RewardDetailActivity detail, String points) {
        // The confirming step shows the cost, so waiting for the given text also checks it. The
        // first stored redemption is returned because each test makes only one.
        waitFor("the points step", () -> shows(detail, points));
        detail.findViewById(R.id.btnYes).performClick();
        waitFor("the redemption", () -> !RedemptionsArea.of(server.state()).all.isEmpty());
        return RedemptionsArea.of(server.state()).all.get(0);
    }

    @Test
    public void aPhysicalProductIsSentToAnAddressEnteredAtRedemption() {
        RewardDetailActivity detail = openReward(server.state(), 8, "Wireless earbuds", 5000);
        detail.findViewById(R.id.btnRedeem).performClick();
        Intent toBook = nextStarted(detail);
        NewAddressActivity book = Robolectric.buildActivity(NewAddressActivity.class, toBook).setup().get();
        // The address book opens empty, showing its error view with the add-first action.
        waitFor("the empty address book", () -> book.findViewById(R.id.llErrorView).isShown());

        book.findViewById(R.id.tvAddFirst).performClick();
        Intent toForm = nextStarted(book);
        PhysicalProductAddressActivity form = Robolectric.buildActivity(PhysicalProductAddressActivity.class, toForm).setup().get();
        fillAddress(form, "1 Orchard Road");
        form.findViewById(R.id.btnProceed).performClick();
        // The form's result goes back to the address book first, and the book's own result then
        // goes to the detail screen, as the app chains them.
        shadowOf(book).receiveResult(toForm, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        shadowOf(detail).receiveResult(toBook, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());

        // The points step repeats the entered address: the name, then line one, line two, country
        // and postal code.
        waitFor("the address on the points step", () -> shows(detail, "Alex Tan \n1 Orchard Road, #04-01, Singapore 238801"));
        // From 5000 points, this 4000-point reward leaves 1000.
        RedemptionsArea.Redemption redeemed = confirmPoints(detail, "4000 " + detail.getString(R.string.points));
        assertEquals("1 Orchard Road", redeemed.userData.get("address_line_1").getAsString());
        assertEquals("custom", redeemed.userData.get("address_type").getAsString());
        assertEquals(1000, server.state().user(101).points);
        // The address travels with the redemption as a custom one and is not added to the address
        // book.
        assertTrue(AddressArea.of(server.state()).all.isEmpty());
        nextStarted(detail);
    }

    @Test
    public void aCourierDeliveryGoesToTheProfileAddressWithItsFee() {
        RewardDetailActivity detail = openReward(server.state(), 9, "Power bank", 3000);
        detail.findViewById(R.id.btnRedeem).performClick();
        // Proceed is pressed without touching the modes, so courier is the mode selected at the
        // start.
        waitFor("the delivery modes", () -> detail.findViewById(R.id.rbCourier) != null);
        detail.findViewById(R.id.btnProceed).performClick();
        Intent toAddress = nextStarted(detail);
        PhysicalDeliveryAddressActivity address = Robolectric.buildActivity(PhysicalDeliveryAddressActivity.class, toAddress).setup().get();
        waitFor("the profile", () -> address.findViewById(R.id.edAddressOne).hasFocus());

        // Proceeding before the fields are typed is refused with the all-fields message. Once all
        // four are filled, the form saves the delivery address and finishes.
        address.findViewById(R.id.btnProceed).performClick();
        waitFor("the refusal", () -> shows(address, address.getString(R.string.all_fields_are_mandatory)));
        type(address, R.id.edAddressOne, "1 Orchard Road");
        type(address, R.id.edAddressTwo, "#04-01");
        type(address, R.id.edContactNumber, "91234567");
        type(address, R.id.edPostalCode, "238801");
        address.findViewById(R.id.btnProceed).performClick();
        waitFor("the saved address", address::isFinishing);
        // The saved delivery address is read back from the server for user 101, with the postal
        // code under "pincode".
        JsonObject saved = AddressArea.delivery(server.state(), 101).getAsJsonObject();
        assertEquals("238801", saved.get("pincode").getAsString());

        shadowOf(detail).receiveResult(toAddress, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        // Courier adds a fee: 2505 points are asked, five over the office price of 2500. 3000 less
        // 2505 leaves 495.
        RedemptionsArea.Redemption redeemed = confirmPoints(detail, "2505 " + detail.getString(R.string.points));
        assertEquals("user", redeemed.userData.get("address").getAsString());
        assertEquals(495, server.state().user(101).points);
    }

    @Test
    public void anOfficeDeliveryIsCollectedWithoutTheFee() {
        RewardDetailActivity detail = openReward(server.state(), 9, "Power bank", 3000);
        detail.findViewById(R.id.btnRedeem).performClick();
        waitFor("the delivery modes", () -> detail.findViewById(R.id.rbOfficeDelivery) != null);
        detail.findViewById(R.id.rbOfficeDelivery).performClick();
        detail.findViewById(R.id.btnProceed).performClick();
        RedemptionsArea.Redemption redeemed = confirmPoints(detail, "2500 " + detail.getString(R.string.points));
        // Collection at the office is sent as "organization" and costs the bare 2500, leaving 500
        // of 3000.
        assertEquals("organization", redeemed.userData.get("address").getAsString());
        assertEquals(500, server.state().user(101).points);
    }

    @Test
    public void aPaytmRewardNeedsATenDigitNumber() {
        // This reward is added to the server's catalogue here, as a cash top-up with the
        // redemption type shown, costing 400 points.
        RewardsArea.Reward paytm = new RewardsArea.Reward();
        paytm.pk = 40;
        paytm.name = "Paytm cash 100";
        paytm.category = "cash-top-up";
        paytm.redemptionType = "paytm";
        paytm.points = 400;
        paytm.displayImgUrl = "media/rewards/40.png";
        RewardsArea.of(server.state()).rewards.add(paytm);
        RewardDetailActivity detail = openReward(server.state(), 40, "Paytm cash 100", 1000);
        detail.findViewById(R.id.btnRedeem).performClick();
        waitFor("the number form", () -> detail.findViewById(R.id.edMobileNumber) != null);
        // Nine digits are refused for this kind. The ten-digit number below is accepted.
        type(detail, R.id.edMobileNumber, "912345678");
        detail.findViewById(R.id.btnSubmit).performClick();
        waitFor("the refusal", () -> shows(detail, detail.getString(R.string.please_enter_correct_mobile_number)));

        type(detail, R.id.edMobileNumber, "9123456789");
        detail.findViewById(R.id.btnSubmit).performClick();
        // This kind goes straight to the result screen with no points step. 1000 less 400 leaves
        // 600.
        RedeemedRewardActivity shown = Robolectric.buildActivity(RedeemedRewardActivity.class, nextStarted(detail)).setup().get();
        RedemptionsArea.Redemption redeemed = RedemptionsArea.of(server.state()).all.get(0);
        assertEquals("9123456789", redeemed.userData.get("mobile").getAsString());
        assertTrue(shows(shown, "Paytm cash 100"));
        assertEquals(600, server.state().user(101).points);
    }

    @Test
    public void aMobileTopUpNeedsAValidNumber() {
        RewardDetailActivity detail = openReward(server.state(), 11, "Mobile top-up 10", 1500);
        detail.findViewById(R.id.btnRedeem).performClick();
        waitFor("the number form", () -> detail.findViewById(R.id.edMobileNumber) != null);
        // Five digits are refused. The eight-digit number below is accepted for a top-up, unlike
        // the ten digits the other number form needs.
        type(detail, R.id.edMobileNumber, "12345");
        detail.findViewById(R.id.btnSubmit).performClick();
        waitFor("the refusal", () -> shows(detail, detail.getString(R.string.please_enter_correct_mobile_number)));

        type(detail, R.id.edMobileNumber, "91234567");
        detail.findViewById(R.id.btnSubmit).performClick();
        Intent result = nextStarted(detail);
        RedemptionsArea.Redemption redeemed = RedemptionsArea.of(server.state()).all.get(0);
        assertEquals("91234567", redeemed.userData.get("mobile").getAsString());
        // The result screen gets a reference code of 100000 plus the redemption's key, for example
        // 100007 for key 7.
        assertEquals(String.valueOf(100000 + redeemed.pk), result.getStringExtra("reference_code"));
        RedeemedRewardActivity done = Robolectric.buildActivity(RedeemedRewardActivity.class, result).setup().get();
        assertTrue(shows(done, "Mobile top-up 10"));
        // A top-up has no PIN or card number to show.
        assertEquals(View.GONE, done.findViewById(R.id.tvLblPinCode).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.tvLblCardNumber).getVisibility());
        // 1500 less the top-up's cost leaves 500, so the top-up costs 1000.
        assertEquals(500, server.state().user(101).points);
    }

    @Test
    public void cashIsChargedByTheAmountAskedForAndAnAmountUnderTenIsRefused() {
        RewardDetailActivity detail = openReward(server.state(), 12, "Cash 20", 100);
        detail.findViewById(R.id.btnRedeem).performClick();
        waitFor("the cash form", () -> detail.findViewById(R.id.edAmount) != null);
        TextView amount = detail.findViewById(R.id.edAmount);
        // A number too long to be an amount counts as none.
        amount.setText("$99999999999");
        amount.setText("$5");
        // The phone number is typed once and kept through both attempts. After the redemption it
        // is saved onto the user.
        type(detail, R.id.edPhoneNumber, "91234567");
        detail.findViewById(R.id.btnProceed).performClick();
        // An amount of 5 is under the minimum of ten. It is refused with an error on the field
        // itself, and nothing is sent.
        assertEquals(detail.getString(R.string.pls_enter_min_amount), String.valueOf(amount.getError()));

        amount.setText("$25");
        detail.findViewById(R.id.btnProceed).performClick();
        // Cash costs one point per unit asked for, so 25 of 100 leaves 75.
        RedemptionsArea.Redemption redeemed = confirmPoints(detail, "25 " + detail.getString(R.string.points));
        assertEquals(25, redeemed.userData.get("amount").getAsInt());
        assertEquals(75, server.state().user(101).points);
        assertEquals("91234567", server.state().user(101).phoneNumber);
    }
}
