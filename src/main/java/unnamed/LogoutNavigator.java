/*
 * Logs the user out as soon as it is constructed: the chat user is reset, then the session is
 * cleared either at once or after the server logout call succeeds. clearSession wipes the stored
 * login state, drops the shared RestService and restarts at LoginActivity as a new task.
 */
package unnamed;

import activity.userprofile.LoginActivity;

import android.app.Activity;
import android.content.Intent;

import com.freshchat.consumer.sdk.Freshchat;
import com.root.cerra_rewards.R;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import utils.AppController;

public class LogoutNavigator implements RestCallback {

    public Activity activity;
    public boolean clearLocally;
    public SharedDatabase prefs;

    /**
     * When clearLocally is false, the server call is sent with the current headers, and the local
     * session is kept until onSuccess.
     */
    public LogoutNavigator(Activity activity, boolean clearLocally) {
        this.activity = activity;
        this.clearLocally = clearLocally;
        prefs = new SharedDatabase(activity);
        Freshchat.resetUser(activity);

        if (this.clearLocally)
            clearSession();
        else {
            RestService.getInstance(this.activity).logoutUser(AppController.getInstance().getHeaders(),
                    new MyCallback<>(this.activity, this, true,
                            this.activity.getString(R.string.logging_out),
                            ApiRequest.RequestType.LOGOUT_API));
        }
    }

    /**
     * Stored values are reset before LoginActivity starts, so it is launched with an empty token
     * and the logged-in flag false.
     */
    public final void clearSession() {
        ApiRequest.isDebug = false;
        prefs.editor.putString("step_activity_limit", "0");
        prefs.editor.commit();
        prefs.editor.putString("enable_activity_tracker", "0");
        prefs.editor.commit();
        prefs.setCount(0);
        prefs.editor.putString("token", "");
        prefs.editor.apply();
        prefs.editor.putString("gcmRegId", "");
        prefs.editor.commit();
        prefs.setLoggedIn(false);
        prefs.setRegistered(false);
        prefs.setUserName("");

        RestService.destructor();
        AppController.getInstance().clearFitPreferences();
        Intent intent = new Intent(activity, LoginActivity.class);
        // Together these flags replace the whole existing task with the login screen, so Back
        // cannot return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onFailure(Call call, Throwable t, ApiRequest.RequestType requestType) {
        // A failed server logout leaves the session intact; the alert is skipped if the activity
        // is already finishing.
        if (!activity.isFinishing())
            AppController.getInstance().showAlertMessageWithDuration(activity, true, activity.getString(R.string.error), t.getLocalizedMessage());
    }

    @Override
    public void onSuccess(Response response, ApiRequest.RequestType requestType) {
        clearSession();
    }
}
