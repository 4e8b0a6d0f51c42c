package activity.userprofile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.HashMap;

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
 * Shared login tail for screens that authenticate: registers the push token with the backend, then
 * routes into the app. Both success and failure of that registration lead to navigation, so login
 * never stalls on push setup.
 */
public class LoginBaseActivity extends BaseActivity implements RestCallback {

  public Activity activity;
  public ProgressDialog progressDialog;
  public String deviceId;
  public String trackerName = "null";
  public SharedDatabase prefs;

  public void navigateAfterLogin(Activity activity) {
    // The dialog is dismissed only while the stored activity is not finishing, since dismissing
    // against a finishing window can throw.
    if (progressDialog != null && progressDialog.isShowing()) {
      if (!this.activity.isFinishing()) {
        progressDialog.dismiss();
      }
    }
    // "flag" is written with commit(), which is synchronous, while the flags after it use apply(),
    // so only this first value is on disk before navigation starts.
    prefs.editor.putString("flag", "two").commit();
    prefs.editor.putBoolean("is_data", true).apply();
    prefs.editor.putBoolean("isFirstTimeOnboard", false).apply();
    prefs.editor.putBoolean("AIA_1511_FORCE_LOGOUT", true).apply();

    String userPk = prefs.getUserPk();
    // A user pk of "0" or "" counts as no real user, and that case skips all tracker handling and
    // goes straight to MainActivity.
    if (!userPk.equals("0") && !userPk.equals("")) {
      if (prefs.shouldSetupTracker()) {
        if (trackerName != null) {
          // trackerName holds the text "null" (its default) when no tracker was passed in, so that
          // value sends the user to tracker setup instead of the main screen.
          if (trackerName.equalsIgnoreCase("null")) {
            Intent in = new Intent(activity, SetupTracker.class);
            startActivity(in);
            finish();
            return;
          }
        }
      }
      // A real tracker name marks the tracker as connected and turns off the other health sources,
      // so only one source stays enabled.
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

  public void registerDevice(final Activity activity, String trackerName) {
    this.trackerName = trackerName;
    this.activity = activity;
    // A stored token is reused directly. Only an empty or blank one asks Firebase for a new
    // instance id first.
    String mRegistrationId = prefs.preferences.getString("gcmRegId", "");
    if (mRegistrationId.trim().equals("")) {
      Task<InstanceIdResult> instanceIdResult = FirebaseInstanceId.getInstance().getInstanceId();
      OnCompleteListener<InstanceIdResult> listener = new OnCompleteListener<InstanceIdResult>() {
        @Override
        public void onComplete(Task<InstanceIdResult> task) {
          if (task.isSuccessful()) {
            if (task.getResult() != null) {
              String newToken = task.getResult().getToken();
              // The new token is saved before the params are built, because the params read it
              // back from preferences.
              SharedDatabase.getInstance(activity).setGcmRegId(newToken);
              HashMap<String, String> params = new HashMap<>();
              params.put("registration_id", LoginBaseActivity.this.prefs.preferences.getString("gcmRegId", ""));
              params.put("device_id", deviceId);
              RestService.getInstance(LoginBaseActivity.this).registerGCM(AppController.getInstance().getHeaders(),
                  params, new MyCallback<>(LoginBaseActivity.this, LoginBaseActivity.this,
                      false, "", ApiRequest.RequestType.GCM_REGISTER));
              return;
            }
          }
          // If the token task fails or returns no result, no request is sent and login goes on.
          navigateAfterLogin(activity);
        }
      };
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



  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    prefs = new SharedDatabase(this);
    deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(),
        Settings.Secure.ANDROID_ID);
    progressDialog = new ProgressDialog(this);
    progressDialog.setCancelable(false);
  }

  /**
   * Only GCM_REGISTER is handled here. Subclasses that issue other calls must override these
   * callbacks.
   */
  @Override public void onSuccess(Response response, ApiRequest.RequestType keyCall) {
    switch (keyCall) {
      case GCM_REGISTER:
        navigateAfterLogin(activity);
        break;
    }
  }

  @Override public void onFailure(Call call, Throwable error, ApiRequest.RequestType keyCall) {
    switch (keyCall) {
      case GCM_REGISTER:
        navigateAfterLogin(activity);
        break;
    }
  }
}
