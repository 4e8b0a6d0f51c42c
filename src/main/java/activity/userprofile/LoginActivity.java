/*
 * Collects a username (or email) and a password, checks them locally and sends them to the login
 * endpoint through RestService, with this activity as the RestCallback for the result. submitLogin
 * stores the submitted values in the email and password fields, and onSuccess passes those same
 * fields to onLoginResponse. The server region should be picked before logging in, because
 * chooseRegion switches the API base URL that the login request then uses. A GCM_REGISTER result,
 * whether success or failure, goes on to navigateAfterLogin, so a failed registration never stops
 * the user from entering the app.
 */
package activity.userprofile;

import activity.cerra_rewards.SignUpActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.root.cerra_rewards.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ApiRequest;

import utils.AppController;

/**
 * The login screen: username (or email) and password. A successful login goes on through
 * LoginBaseActivity (one-time code, tracker setup, MainActivity).
 */
public class LoginActivity extends LoginBaseActivity implements RestCallback {
  public EditText usernameInput;
  public EditText passwordInput;
  public Button loginButton;
  public String email;
  public String password;
  public TextView regionView;
  /** The region chosen here (one of ApiRequest.basicRegionNames); the sign-up gets it as selected_server. */
  public String selectedServer = "";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    usernameInput = findViewById(R.id.et_username);
    passwordInput = findViewById(R.id.et_password);
    loginButton = findViewById(R.id.btn_login);
    loginButton.setOnClickListener(view -> submitLogin());
    // Only IME_ACTION_GO submits, so other keyboard actions such as Next keep their normal
    // behaviour.
    passwordInput.setOnEditorActionListener((textView, id, keyEvent) -> {
      if (id == EditorInfo.IME_ACTION_GO) {
        submitLogin();
      }
      // Returning false leaves the event unconsumed, so the keyboard's default handling still runs
      // after a submit.
      return false;
    });
    regionView = findViewById(R.id.tv_region);
    regionView.setOnClickListener(view -> chooseRegion());
    findViewById(R.id.tv_sign_up).setOnClickListener(
        view -> startActivity(new Intent(this, SignUpActivity.class).putExtra("selected_server", selectedServer)));
    findViewById(R.id.tv_forgot_password).setOnClickListener(
        view -> startActivity(new Intent(this, ResetPasswordActivity.class)));
  }

  /**
   * The basic regions: the chosen one's server takes the app's requests from now on and stays the
   * selected URL (RestService.changeApiBaseUrl). Without a choice the selected URL stays as set.
   */
  public void chooseRegion() {
    // The same index picks both the name and the URL, so basicRegionNames and basicBaseUrls must
    // have the same order and length.
    new AlertDialog.Builder(this).setTitle(R.string.choose_region).setItems(ApiRequest.basicRegionNames, (dialog, which) -> {
      selectedServer = ApiRequest.basicRegionNames[which];
      regionView.setText(selectedServer);
      RestService.changeApiBaseUrl(ApiRequest.basicBaseUrls[which]);
    }).show();
  }

  /** Empty fields are refused before any request is sent. */
  public void submitLogin() {
    // Only the username is trimmed; the password is sent exactly as typed. It is trimmed only for
    // the emptiness check, so "  " is refused while " a " is sent as " a ".
    email = usernameInput.getText().toString().trim();
    password = passwordInput.getText().toString();
    if (email.isEmpty() || password.trim().isEmpty()) {
      AppController.getInstance().showAlertMessage(this, getString(R.string.error),
          getString(R.string.please_enter_username_password), true);
    } else if (AppController.isNetworkAvailable()) {
      HashMap<String, String> params = new HashMap<>();
      params.put("username", email);
      params.put("password", password);
      RestService.getInstance(this).login(AppController.getInstance().getUserAgent(), Locale.getDefault().getLanguage(),
          params, new MyCallback<>(this, this, true, getString(R.string.loggin_in), ApiRequest.RequestType.LOGIN));
    } else {
      AppController.getInstance().showAlertMessage(this, getString(R.string.error),
          getString(R.string.no_internet_connection), true);
    }
  }

  @Override
  public void onSuccess(Response response, ApiRequest.RequestType requestType) {
    switch (requestType) {
      case LOGIN:
        // email and password hold the values from the most recent submitLogin, which are the
        // credentials this response belongs to.
        onLoginResponse(response.body().toString(), email, password);
        break;
      case GCM_REGISTER:
        navigateAfterLogin(activity);
        break;
    }
  }

  @Override
  public void onFailure(Call call, Throwable error, ApiRequest.RequestType requestType) {
    switch (requestType) {
      case LOGIN:
        // The failure text is treated as a possible JSON error body and reduced to its first
        // message.
        AppController.getInstance().showAlertMessage(this, getString(R.string.login_failed),
            firstErrorMessage(error.getLocalizedMessage()), true);
        break;
      case GCM_REGISTER:
        navigateAfterLogin(activity);
        break;
    }
  }

  /**
   * The first message of a field-error body such as {"non_field_errors": ["..."]}; any other body
   * is shown as it came.
   */
  public static String firstErrorMessage(String body) {
    try {
      JSONObject errors = new JSONObject(body);
      Iterator<String> fields = errors.keys();
      while (fields.hasNext()) {
        // optJSONArray returns null for a field whose value is not an array, so {"detail":"x"} has
        // no usable field and the whole body is returned. For {"non_field_errors":["Bad login"]}
        // the result is "Bad login".
        JSONArray messages = errors.optJSONArray(fields.next());
        if (messages != null && messages.length() > 0) {
          return messages.getString(0);
        }
      }
    } catch (JSONException e) {
      // Text that is not JSON, such as a plain timeout message, ends up here and is then returned
      // unchanged.
      e.printStackTrace();
    }
    return body;
  }
}
