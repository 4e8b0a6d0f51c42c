/*
 * Takes an account with two-factor on from the login to the one-time code screen. It submits a
 * code that must be wrong, asks for a new code and then submits the right one, reading the current
 * code from the fake server state.
 */
package activity.userprofile;

import static activity.userprofile.LoginActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.ServerTest;

/**
 * An account with two-factor on goes from login to the one-time code; a wrong code is
 * refused, a new one can be sent, the right one goes on as the login's connected_tracker says
 * (none linked: to the tracker setup).
 */
@RunWith(RobolectricTestRunner.class)
public class OtpLoginTest extends ServerTest {

    @Test
    public void oneTimeCodeIsCheckedAndResent() {
        LoginActivity login = LoginActivityTest.submit("secure@example.com", "secure1234");
        Intent otpIntent = nextStarted(login);
        assertEquals(OtpLogin.class.getName(), otpIntent.getComponent().getClassName());
        OtpLogin otp = Robolectric.buildActivity(OtpLogin.class, otpIntent).setup().get();

        // Picks a code that cannot match: "111111" if the current code is "000000", otherwise
        // "000000".
        otp.otpInput.setText("000000".equals(server.state().otp("secure@example.com")) ? "111111" : "000000");
        OtpLogin.submitOtp(otp);
        waitFor("the refusal", () -> shows(otp, "Invalid OTP"));
        assertNull(shadowOf(otp).getNextStartedActivity());

        String first = server.state().otp("secure@example.com");
        otp.findViewById(com.root.cerra_rewards.R.id.tv_resend_otp).performClick();
        // The resent code must differ from the first one.
        waitFor("a new code", () -> !first.equals(server.state().otp("secure@example.com")));
        assertNotEquals(first, server.state().otp("secure@example.com"));

        otp.otpInput.setText(server.state().otp("secure@example.com"));
        OtpLogin.submitOtp(otp);
        Intent next = nextStarted(otp);
        // This account has no tracker linked, so the accepted code leads to SetupTracker.
        assertEquals(SetupTracker.class.getName(), next.getComponent().getClassName());
    }
}
