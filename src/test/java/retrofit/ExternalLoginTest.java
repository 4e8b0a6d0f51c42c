/*
 * Calls RestService.externalLogin directly with an employee id and an identity token, and records
 * what comes back. externalLogin blocks in waitFor until the success callback sets body or the
 * failure callback sets error. The tests then parse the body's token and user details, or compare
 * the error text.
 */
package retrofit;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Response;

import testsupport.ServerTest;
import unnamed.ApiRequest;
import unnamed.ExternalLoginRequest;
import utils.AppController;

/**
 * The login with an external identity (no screen of this app calls it): an employee id and
 * the identity provider's token, posted through RestService as a caller would.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalLoginTest extends ServerTest {
    /**
     * Both are null until an answer arrives. Each test builds a fresh instance, so they start
     * empty every time.
     */
    String body;
    String error;

    void externalLogin(String employeeId, String token) {
        // A bare activity is the host RestService and MyCallback are given, because no screen of
        // the app makes this call.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExternalLoginRequest request = new ExternalLoginRequest();
        request.employeeID = employeeId;
        request.token = token;
        RestCallback<String> callback = new RestCallback<String>() {
            @Override
            public void onSuccess(Response<String> response, ApiRequest.RequestType requestType) {
                body = response.body();
            }

            @Override
            public void onFailure(Call<Response<String>> call, Throwable t, ApiRequest.RequestType requestType) {
                error = t.getLocalizedMessage();
            }
        };
        // The answer comes through MyCallback, whose callback methods run on the main looper,
        // which waitFor runs.
        RestService.getInstance(host).externalLogin(AppController.getInstance().getHeaders(), request,
                new MyCallback<>(host, callback, false, "", ApiRequest.RequestType.LOGIN));
        waitFor("the answer", () -> body != null || error != null);
    }

    @Test
    public void theEmployeesIdentityTokenLogsTheUserIn() throws JSONException {
        externalLogin("E1001", "sso-demo-token");
        JSONObject answer = new JSONObject(body);
        // The token returned must be one that the server maps to the demo user's record.
        assertEquals(server.state().userByEmail("demo@example.com"),
                server.state().userForToken(answer.getString("token")));
        assertEquals("demo@example.com", answer.getJSONObject("user_details").getString("email"));
    }

    @Test
    public void aTokenThatIsNotTheEmployeesIsRefused() {
        externalLogin("E1001", "someone-elses-token");
        // The failure message is the server's JSON error body, exactly as it arrives.
        assertEquals("{\"non_field_errors\":[\"Unable to log in with provided credentials.\"]}", error);
    }
}
