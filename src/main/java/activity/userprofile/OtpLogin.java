/*
 * Handles the one-time-code step of login, launched by openOtpLogin with email, password and
 * tracker name extras. The user's code goes through submitOtp from the submit button or the
 * keyboard's Go action. A successful check marks the session verified and logged in, then reuses
 * registerDevice from LoginBaseActivity; its GCM_REGISTER result comes back to this class's
 * callbacks and ends in navigateAfterLogin. isSmsOtp chooses between SMS and email codes and is
 * sent inverted as email_token in both the verify and resend requests.
 */
package activity.userprofile;

import com.google.gson.annotations.SerializedName;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.root.cerra_rewards.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ApiRequest;
import unnamed.SharedDatabase;

import utils.AppController;

/**
 * Overrides both REST callbacks, so the GCM_REGISTER handling from the parent is repeated here to
 * keep registration moving on to navigation.
 */
public class OtpLogin extends LoginBaseActivity implements RestCallback {
  public String email;
  public String password;
  public EditText otpInput;
  public boolean isSmsOtp=false;

  /**
   * Kept apart from the parent's trackerName, which registerDevice overwrites with this value; it
   * becomes null if the extra is missing.
   */
  public String trackerName2 = "null";
  /**
   * Singleton preferences, separate from the parent's prefs instance made in onCreate.
   */
  public SharedDatabase prefs4;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The parent's onCreate must run first because registerDevice uses the prefs and deviceId it
    // sets up.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_otp_login);
    prefs4 = SharedDatabase.getInstance(this);

    isSmsOtp = prefs4.isSmsOtp();
    TextView tvDescription0 = (TextView)findViewById(R.id.tv_description);
    // Only the email case replaces the description text.
    if(!isSmsOtp){
      tvDescription0.setText(getResources().getString(R.string.otp_email_message));
    }
    Button submitButton = (Button) findViewById(R.id.btn_submit);
    TextView resendOtp = (TextView) findViewById(R.id.tv_resend_otp);
    String themeColor = prefs4.getThemeColor();
    if (!themeColor.trim().equals("")) {
      GradientDrawable shape = new GradientDrawable();
      shape.setColor(Color.parseColor(themeColor));
      shape.setCornerRadius(45f);
      submitButton.setBackground(shape);
      resendOtp.setTextColor(Color.parseColor(themeColor));
    }

    this.otpInput = (EditText) findViewById(R.id.ed_otp);
    TextView version = (TextView) findViewById(R.id.tv_version);
    String versionText = "Version 2.0.09";
    version.setText(versionText);

    Intent intent = getIntent();
    if (intent != null) {
      this.email = intent.getStringExtra("email");
      this.password = intent.getStringExtra("password");
      trackerName2 = intent.getStringExtra("connected_tracker_name");
    }

    otpInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // Returns false, so the keyboard action is not consumed here.
        if (id == EditorInfo.IME_ACTION_GO) {
          submitOtp(OtpLogin.this);
        }
        return false;
      }
    });

    submitButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        submitOtp(OtpLogin.this);
      }
    });

    resendOtp.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (AppController.isNetworkAvailable()) {
          OtpRequest requestBody = new OtpRequest();
          requestBody.email = OtpLogin.this.email;
          requestBody.password = OtpLogin.this.password;
          requestBody.email_token=!isSmsOtp;
          RestService.getInstance(OtpLogin.this).resendOTP(AppController.getInstance().getUserAgent(), requestBody,
              new MyCallback<>(OtpLogin.this, OtpLogin.this, true, getString(R.string.request_new_otp), ApiRequest.RequestType.RESEND_OTP));
        } else {
          showOtpMessage(getString(R.string.no_internet_connection));
        }
      }
    });
  }

  /**
   * Whitespace-only input is rejected before any network call.
   */
  public static void submitOtp(OtpLogin OtpActivity) {
    String token = OtpActivity.otpInput.getText().toString();
    if (token.trim().equals("")) {
      OtpActivity.showOtpMessage(OtpActivity.getString(R.string.please_enter_the_otp));
    } else if (AppController.isNetworkAvailable()) {
      // OtpRequest is an inner class, so an instance is needed to create it.
      OtpRequest requestBody = OtpActivity.new OtpRequest();
      requestBody.email = OtpActivity.email;
      requestBody.password = OtpActivity.password;
      requestBody.email_token =  !OtpActivity.isSmsOtp;//Send either email token or phone token Boolean.
      requestBody.token = token;
      RestService.getInstance(OtpActivity).verifyOTP(AppController.getInstance().getUserAgent(), requestBody,
          new MyCallback<>(OtpActivity, OtpActivity, true, OtpActivity.getString(R.string.verify),
              ApiRequest.RequestType.OTP_VERIFICATION));
    } else {
      OtpActivity.showOtpMessage(OtpActivity.getString(R.string.no_internet_connection));
    }
  }

  @Override
  public void onSuccess(Response response, ApiRequest.RequestType keyCall) {
    switch (keyCall) {
      case OTP_VERIFICATION:
        // The verified and logged-in flags are saved before device registration, so they stay set
        // even if registration fails.
        prefs4.setOtpVerified(true);
        prefs4.setLoggedIn(true);
        registerDevice(this, trackerName2);
        break;
      case RESEND_OTP:
        AppController.getInstance().showAlertMessage(this, "Success", "Resent the OTP, please check your inbox", false);
        break;
      case GCM_REGISTER:
        navigateAfterLogin(this);
        break;
    }
  }

  @Override
  public void onFailure(Call call, Throwable error, ApiRequest.RequestType keyCall) {
    switch (keyCall) {
      case OTP_VERIFICATION:
        String errorMessage = error.getLocalizedMessage();
        if (errorMessage == null)
          errorMessage = "";
        // Brackets and quotes are stripped from the error text: for example ["Invalid code"] shows
        // as Invalid code.
        errorMessage = errorMessage.replace("[", "")
            .replace("]", "")
            .replace("\"", "");
        AppController.getInstance().showAlertMessage(this, getString(R.string.verificatoin_failed), errorMessage, true);
        break;
      case RESEND_OTP:
        JSONObject jsonObject = null;
        try {
          jsonObject = new JSONObject(error.getLocalizedMessage());
        } catch (JSONException e) {
          e.printStackTrace();
        }
        // Fall back to the raw message when the error body is not JSON
        String onMessage = jsonObject != null ? jsonObject.optString("details") : error.getLocalizedMessage();
        showOtpMessage(onMessage);

        break;
      case GCM_REGISTER:
        navigateAfterLogin(this);
        break;
    }
  }

  public void showOtpMessage(String message) {
    boolean isError = false;
    String title = "Message";

    // Only this exact text is shown as a plain message; any other text, including server errors,
    // gets the error title.
    if (message.equals("Resent the OTP, please check your inbox")) {
      isError = false;
      title = "Message";
    } else {
      isError = true;
      title = "Error";
    }
    AppController.getInstance().showAlertMessage(this, title, message, isError);
  }

  /**
   * Gson request body using these JSON names; resend leaves token null, and Gson leaves null
   * fields out by default.
   */
  public class OtpRequest {
    @SerializedName("email")
    public String email;

    @SerializedName("password")
    public String password;

    @SerializedName("email_token")
    public boolean email_token;

    @SerializedName("token")
    public String token;
  }
}
