/*
 * Runs the shared sign-in flow for activities that log a user in. onLoginResponse copies the
 * server's login JSON into SharedDatabase preferences, then picks one of three paths: a
 * change-password dialog, the OtpLogin screen, or registerDevice. registerDevice sends a push
 * registration id and this device's ANDROID_ID to the server, first fetching a Firebase
 * instance-id token when none is cached. The GCM_REGISTER request's success and failure callbacks
 * both end in navigateAfterLogin, which writes post-login flags and starts SetupTracker or
 * MainActivity. onCreate must run before the others because it creates prefs, deviceId and
 * progressDialog, and registerDevice must set activity and trackerName before navigateAfterLogin
 * reads them.
 */
package activity.userprofile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import com.root.cerra_rewards.R;

import java.util.HashMap;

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
import utils.BaseActivity;

/**
 * Implements RestCallback so the MyCallback objects built in registerDevice report back to
 * onSuccess and onFailure here; subclasses can override both.
 */
public class LoginBaseActivity extends BaseActivity implements RestCallback {

  /**
   * Set by registerDevice, because the REST callbacks have no activity of their own; they pass
   * this field to navigateAfterLogin, whose dialog check also reads it.
   */
  public Activity activity;
  public ProgressDialog progressDialog;
  public String deviceId;
  /**
   * The literal text "null", in any case, means no tracker is connected; the default keeps that
   * meaning until registerDevice replaces it.
   */
  public String trackerName = "null";
  public SharedDatabase prefs;

  /**
   * The parameter is only the Intent context; whether the dialog is dismissed depends on the
   * stored activity field, not the argument.
   */
  public void navigateAfterLogin(Activity activity) {
    if (progressDialog != null && progressDialog.isShowing()) {
      // When the stored activity is already finishing, the dialog is left alone rather than
      // dismissed.
      if (!this.activity.isFinishing()) {
        progressDialog.dismiss();
      }
    }
    // These four flags are written on every path, before any screen is started; all four go
    // through the same editor, the first with a synchronous commit and the rest with apply.
    prefs.editor.putString("flag", "two").commit();
    prefs.editor.putBoolean("is_data", true).apply();
    prefs.editor.putBoolean("isFirstTimeOnboard", false).apply();
    prefs.editor.putBoolean("AIA_1511_FORCE_LOGOUT", true).apply();

    // A primary key of "0" or an empty string counts as no signed-in user and goes straight to
    // MainActivity with no tracker handling.
    String userPk = prefs.getUserPk();
    if (!userPk.equals("0") && !userPk.equals("")) {
      // SetupTracker opens only when preferences ask for tracker setup and the tracker name is
      // "null"; for example shouldSetupTracker true with name "NULL" opens it, while a real name
      // or a Java null skips this block.
      if (prefs.shouldSetupTracker()) {
        if (trackerName != null) {
          if (trackerName.equalsIgnoreCase("null")) {
            // Returning here skips the MainActivity launch below, so only one screen is started.
            Intent in = new Intent(activity, SetupTracker.class);
            startActivity(in);
            finish();
            return;
          }
        }
      }
      // A real tracker name marks the tracker connected, turns off the two other health sources
      // and the setup prompt, then falls through to MainActivity.
      if (trackerName != null) {
        if (!trackerName.equalsIgnoreCase("null")) {
          AppController.getInstance().setTrackerConnected(true);
          AppController.getInstance().setSHealthEnabled(false);
          AppController.getInstance().setGoogleFitEnabled(false);
          prefs.setShowTrackerSetup(false);
        }
      }
      Intent in = new Intent(activity, MainActivity.class);
      in.putExtra("action", "none");
      startActivity(in);
      finish();
    } else {
      Intent in = new Intent(activity, MainActivity.class);
      in.putExtra("action", "none");
      startActivity(in);
      finish();
    }
  }

  /**
   * The arguments are stored in fields first, because the Firebase listener and the REST callbacks
   * run later and read them from there.
   */
  public void registerDevice(final Activity activity, String trackerName) {
    this.trackerName = trackerName;
    this.activity = activity;
    String mRegistrationId = prefs.preferences.getString("gcmRegId", "");
    // A missing or whitespace-only cached id triggers a fresh token fetch; any other cached value
    // is sent as it is.
    if (mRegistrationId.trim().equals("")) {
      Task<InstanceIdResult> instanceIdResult = FirebaseInstanceId.getInstance().getInstanceId();
      OnCompleteListener<InstanceIdResult> listener = new OnCompleteListener<InstanceIdResult>() {
        @Override
        public void onComplete(Task<InstanceIdResult> task) {
          if (task.isSuccessful()) {
            if (task.getResult() != null) {
              String newToken = task.getResult().getToken();
              SharedDatabase.getInstance(activity).setGcmRegId(newToken);
              HashMap<String, String> params = new HashMap<>();
              // The id sent is read back from preferences after setGcmRegId, not taken from
              // newToken directly.
              params.put("registration_id", LoginBaseActivity.this.prefs.preferences.getString("gcmRegId", ""));
              // deviceId is the ANDROID_ID read in onCreate.
              params.put("device_id", deviceId);
              // Navigation waits for this request: MyCallback reports GCM_REGISTER to onSuccess or
              // onFailure, and both call navigateAfterLogin.
              RestService.getInstance(LoginBaseActivity.this).registerGCM(AppController.getInstance().getHeaders(),
                  params, new MyCallback<>(LoginBaseActivity.this, LoginBaseActivity.this,
                      false, "", ApiRequest.RequestType.GCM_REGISTER));
              // Returning stops the listener from also navigating straight away, so only the REST
              // callback moves on.
              return;
            }
          }
          // If the token task fails or returns no result, no request is sent and login goes on.
          navigateAfterLogin(activity);
        }
      };
      // The listener runs on the main thread, so its startActivity and dialog calls happen on the
      // UI thread.
      instanceIdResult.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
    } else {
      HashMap<String, String> params = new HashMap<>();
      params.put("registration_id", mRegistrationId);
      params.put("device_id", deviceId);
      RestService.getInstance(this).registerGCM(AppController.getInstance().getHeaders(), params,
          new MyCallback<>(this, this,
              false, "", ApiRequest.RequestType.GCM_REGISTER));
    }
  }



  /**
   * Stores what a successful login answered (organisation settings, token, user details) and goes
   * on: a default password leads to the change-password prompt, a required one-time code to
   * OtpLogin, anything else to device registration. LoginActivity and SignUpActivity's auto-login
   * both end here.
   */
  public void onLoginResponse(String body, String email, String password) {
    try
    {
      // to check whether user login with defaut password
      JSONObject obj = new JSONObject(body);

      // organization_settings is required: if it is missing, getJSONObject throws, the outer catch
      // logs it, nothing below runs and the user stays on the current screen.
      JSONObject object = obj.getJSONObject("organization_settings");

      JSONObject organization_details = obj.optJSONObject("organization_details");

      // organization_details is optional, but when present its background_color and logo are
      // required; a missing one throws to the outer catch after is_emergency_available has already
      // been committed.
      if (organization_details != null)
      {
        prefs.editor.putBoolean("is_emergency_available", organization_details.optBoolean("emergency_services_available"));

        prefs.editor.commit();

        prefs.editor.putString("dynamic_color", organization_details.getString("background_color"));

        prefs.editor.apply();

        prefs.setLogo(organization_details.getString("logo"));
      }

      try
      {
        // From here on, any missing required key stops the method partway: values written before
        // the failure stay saved, and no navigation happens.
        String token = obj.getString("token");

        prefs.setToken(token);

        boolean otpRequired = obj.getBoolean("require_twofa");

        boolean emailOtpRequired = false;

        // Missing require_email_twofa means no email code is needed (false).
        if (obj.has("require_email_twofa"))
        {
          emailOtpRequired = obj.getBoolean("require_email_twofa");
        }

        // connected_tracker is required; it becomes the tracker name that every later path passes
        // to registerDevice or OtpLogin.
        String connected_tracker_name = obj.getString("connected_tracker");

        prefs.editor.putBoolean("cerra_rewards", obj.optBoolean("cerra_rewards")).apply();

        // When step_activity_limit is absent, "2" is written straight through the editor instead
        // of the setter.
        if (object.has("step_activity_limit"))
        {
          String limit = object.getString("step_activity_limit");

          prefs.setStepActivityLimit(limit);
        } else
        {
          prefs.editor.putString("step_activity_limit", "2");

          prefs.editor.commit();
        }

        if (object.has("enable_activity_tracker"))
        {
          String enable_activity_tracker = object.getString("enable_activity_tracker");

          prefs.setEnableActivityTracker(enable_activity_tracker);
        }
        else
        {
          prefs.editor.putString("enable_activity_tracker", "2");

          prefs.editor.commit();
        }

        // user_details is required and supplies the name, email, primary key, phone, department
        // and password state below.
        JSONObject object2 = obj.getJSONObject("user_details");

        prefs.editor.putBoolean("is_staff", object2.getBoolean("is_staff"));

        prefs.editor.commit();

        prefs.setFirstName(object2.getString("first_name"));

        prefs.setLastName(object2.getString("last_name"));

        prefs.setEmail(object2.getString("email"));

        // navigateAfterLogin later branches on the user primary key saved here.
        prefs.editor.putInt("user_pk", object2.getInt("pk"));

        prefs.editor.commit();

        prefs.editor.putBoolean("has_point_categories", obj.getBoolean("has_point_categories"));

        prefs.editor.commit();

        prefs.editor.putBoolean("has_discount_categories", obj.getBoolean("has_discount_categories"));

        prefs.editor.commit();

        prefs.setProfilePicUrl(object2.getString("profile_pic_url"));

        // hide_whats_on is saved only when present, so an older stored value survives a response
        // without it.
        if (object.has("hide_whats_on"))
        {
          int hideWhatsOn = object.getInt("hide_whats_on");

          prefs.editor.putInt("is_whatson_available", hideWhatsOn).apply();
        }

        if (object.has("p2p_points_limit"))
        {
          int limits = object.getInt("p2p_points_limit");

          prefs.setP2pPointsLimit(limits);
        } else
        {
          // -2 is stored when the server sends no p2p_points_limit.
          prefs.setP2pPointsLimit(-2);
        }

        if (object.has("enable_receipts_upload"))
        {
          int receiptUpload = object.getInt("enable_receipts_upload");

          prefs.setEnableReceiptsUpload(receiptUpload);
        }

        // Unlike its neighbours, enable_facility_checkin has no has() guard, so a response without
        // it throws into the inner catch.
        String facilityCheckIn = object.getString("enable_facility_checkin");

        prefs.editor.putString("enable_facility_checkin", facilityCheckIn);

        prefs.editor.commit();

        prefs.setPhoneNumber(object2.getString("phone_number"));

        prefs.setDepartmentName(object2.getString("department_name"));

        String enableReferralPage = object.getString("enable_referral_page");

        prefs.editor.putString("enable_referral_page", enableReferralPage);

        prefs.editor.commit();

        // The username is set from the email field.
        prefs.setUsername(object2.getString("email"));

        final boolean using_default_password = object2.getBoolean("using_default_password");

        prefs.editor.putBoolean("using_default_pasword", using_default_password).apply();

        // Completion flags are the inverse of the requirement flags: a code that isn't required
        // counts as already completed.
        prefs.setTwoFaCompleted(!otpRequired);

        prefs.setEmailTwoFaCompleted(!emailOtpRequired);

        // The default-password check comes first; for example, using_default_password true with
        // require_twofa true shows the password prompt, and the code screen is only reached
        // through that dialog's cancel button.
        if (using_default_password)
        {
          showChangePasswordPrompt(this, connected_tracker_name, email, password);
        } else if (otpRequired || emailOtpRequired)
        {
          openOtpLogin(email, password, connected_tracker_name);
        }
        else
        {
          registerDevice(this, connected_tracker_name);
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
      catch (Exception e2)
      {
        e2.printStackTrace();
      }
      return;
    }
    catch (JSONException e3)
    {
      e3.printStackTrace();
    }
  }

  /**
   * Carries the credentials on, because OtpLogin needs them to verify and to resend; finish
   * removes this screen from the back stack.
   */
  public final void openOtpLogin(String email, String password, String connected_tracker_name)
  {
    Intent intent = new Intent(this, OtpLogin.class);

    intent.putExtra("email", email);

    intent.putExtra("password", password);

    // The server's connected_tracker goes on, as on the registerDevice paths.
    intent.putExtra("connected_tracker_name", connected_tracker_name);

    startActivity(intent);

    finish();
  }

  /**
   * Proceed opens ChangePassword and closes this screen. Cancel goes to registerDevice only when
   * the authenticated_with_otp flag is set and an OTP session exists; in every other case it opens
   * OtpLogin, even when no code was required.
   */
  public void showChangePasswordPrompt(final Activity activity, final String connected_tracker_name,
    final String email, final String password)
  {
    // The dialog is built on this activity whatever activity is passed in; the parameter is only
    // used for the intents and registerDevice.
    AlertDialog.Builder builder = new AlertDialog.Builder(LoginBaseActivity.this);

    builder.setMessage(R.string.please_change_password);

    builder.setPositiveButton(R.string.proceed, new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        LoginBaseActivity.this.startActivity(new Intent(activity, ChangePassword.class));

        LoginBaseActivity.this.finish();
      }
    });

    builder.setNegativeButton(LoginBaseActivity.this.getString(R.string.cancel), new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        dialog.dismiss();

        if (prefs.preferences.getBoolean("authenticated_with_otp", false))
        {
          if (prefs.hasOtpSession())
          {
            registerDevice(activity, connected_tracker_name);
          } else
          {
            openOtpLogin(email, password, connected_tracker_name);
          }
        } else
        {
          openOtpLogin(email, password, connected_tracker_name);
        }
      }
    });

    builder.create().show();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // prefs is created here, and every other method uses it without a null check.
    prefs = new SharedDatabase(this);
    // ANDROID_ID becomes the device_id sent with the push registration.
    deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(),
        Settings.Secure.ANDROID_ID);
    progressDialog = new ProgressDialog(this);
    // A non-cancelable dialog can't be dismissed by the back button.
    progressDialog.setCancelable(false);
  }

  /**
   * Only GCM_REGISTER is handled; other request types are ignored here.
   */
  @Override public void onSuccess(Response response, ApiRequest.RequestType keyCall) {
    switch (keyCall) {
      case GCM_REGISTER:
        navigateAfterLogin(activity);
        break;
    }
  }

  /**
   * A failed registration still leads into the app, the same as a successful one.
   */
  @Override public void onFailure(Call call, Throwable error, ApiRequest.RequestType keyCall) {
    switch (keyCall) {
      case GCM_REGISTER:
        navigateAfterLogin(activity);
        break;
    }
  }
}
