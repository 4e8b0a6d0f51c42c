/*
 * Wraps a Retrofit callback: it can show a progress dialog while a request runs, then reports the
 * result to a RestCallback tagged with the request mode. Successful responses go to onSuccess.
 * Network failures and non-2xx responses go to onFailure, with 500 and 429 turned into localized
 * messages and also shown as alerts. A 401 skips the callback and starts logout, either at once or
 * after a blocking dialog, depending on ApiRequest.forceLogout. The dialog is opened in the
 * constructor, so an instance should be created where UI may be shown.
 */
package retrofit;

import androidx.appcompat.app.AlertDialog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;


import com.root.cerra_rewards.R;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ApiRequest;
import unnamed.LogoutNavigator;

import utils.AppController;

public class MyCallback<T> implements Callback<T> {

    /**
     * Set only when the loader is enabled and the context is an Activity that is not finishing;
     * otherwise it stays null.
     */
    public ProgressHUD mProgressHUD;
    /**
     * Passed back with every result, so one RestCallback can tell apart the requests it serves.
     */
    public ApiRequest.RequestType mode;
    public Context baseActivity;
    /**
     * May be null. Results are then dropped, though 401 handling and the 500/429 alerts still run.
     */
    public RestCallback restCallback;
    public String loadingMessage;

    public MyCallback(Context baseActivity, RestCallback restCallback, boolean enableLoader, String loadingMessage, ApiRequest.RequestType mode) {
        this.restCallback = restCallback;
        this.baseActivity = baseActivity;
        this.mode = mode;
        this.loadingMessage = loadingMessage;
        if (enableLoader) {
            StartProgress();
        }
    }

    private void StartProgress() {

        // A dialog needs a live Activity, so an application context or a finishing Activity gets
        // no loader.
        if (baseActivity != null && baseActivity instanceof Activity) {
            if (!((Activity) baseActivity).isFinishing()) {

                mProgressHUD = ProgressHUD.show(baseActivity, loadingMessage, true, false, null);
            }
        }

    }

    private void StopProgress() {
        if (baseActivity != null && baseActivity instanceof Activity) {
            if (!((Activity) baseActivity).isFinishing()) {
                if (mProgressHUD != null) {
                    // Exceptions from dismiss are logged so a window that is being torn down does
                    // not break result delivery.
                    try {
                        if (mProgressHUD.isShowing()) {
                            mProgressHUD.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (mProgressHUD != null) {
            try {
                if (mProgressHUD.isShowing()) {
                    mProgressHUD.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // The dialog is closed before the callback runs, so the listener can open its own UI.
        StopProgress();

        if (restCallback != null) {
            t.printStackTrace();
            // The listener receives the original Throwable, e.g. an IOException on a timeout.
            restCallback.onFailure(call, t, mode);
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        StopProgress();

        // 429 and 500 show an alert here and still fall through to onFailure below; the alert is
        // shown only when baseActivity is an Activity.
        if (response.code() == 429 && baseActivity instanceof Activity) {
            String message = baseActivity.getString(R.string.server_facing_heavy_load);
            AppController.getInstance().showAlertMessageWithDuration((Activity) baseActivity, true,
                    baseActivity.getString(R.string.error), message);
        }

        if (response.code() == 500 && baseActivity instanceof Activity) {
            String message = baseActivity.getString(R.string.server_technical_error);
            AppController.getInstance().showAlertMessageWithDuration((Activity) baseActivity, true,
                    baseActivity.getString(R.string.error), message);


        }

        // A 401 never reaches restCallback. If baseActivity is not an Activity, or is finishing,
        // nothing at all happens for it.
        if (response.code() == 401) {
            if (baseActivity instanceof Activity && !((Activity) baseActivity).isFinishing()) {

                // When forceLogout is set, logout starts immediately; otherwise the user must
                // first confirm a non-cancelable dialog.
                if (ApiRequest.forceLogout) {
                    new LogoutNavigator((Activity) baseActivity,true);
                } else {
                    alertAppForceLogout();
                }
            }

        } else if (!response.isSuccessful()) {

            if (restCallback != null) {
                // For a 404 with body " Not found \n" the message becomes "Not found". If reading
                // the body throws, the message stays "". The 500 and 429 branches need a non-null
                // baseActivity.
                String errorBody = "";

                try {
                    if (response.code() == 500) {
                        errorBody = baseActivity.getString(R.string.server_technical_error);
                    } else if (response.code() == 429) {
                        errorBody = baseActivity.getString(R.string.server_facing_heavy_load);
                    } else {
                        errorBody = response.errorBody().string().trim();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The error text arrives only as the Throwable's message, so listeners read it
                // with getMessage().
                restCallback.onFailure(call, new Throwable(errorBody), mode);
            }
        } else {
            // isSuccessful() is already true on this branch, so the else branch runs only when
            // restCallback is null.
            if (restCallback != null && response.isSuccessful()) {
                restCallback.onSuccess(response, mode);
            } else {
                System.out.println("rest callback was null");
            }
        }
    }

    /**
     * Back and outside touches are disabled, so OK is the only way out, and it always leads to
     * LogoutNavigator. The cast assumes the 401 check has already confirmed an Activity.
     */
    private void alertAppForceLogout() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(baseActivity);
        String logoutMessage = baseActivity.getString(R.string.logout_message);
        alertDialog.setMessage(logoutMessage);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(baseActivity.getString(R.string.okay), (dialogInterface, i) -> {
            dialogInterface.dismiss();
            new LogoutNavigator((Activity) baseActivity,true);

        });
        final AlertDialog alert = alertDialog.create();
        alert.setTitle(baseActivity.getString(R.string.new_settings_found));
        alert.setCanceledOnTouchOutside(false);
        alert.setCancelable(false);
        alert.show();

    }
    /**
     * Looks for the activity belonging to the com.android.vending package among those that can
     * handle the store link and launches it. If none matches, nothing is started.
     */
    private void openAppInPlayStore(Context ctx) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.root.cerra_rewards"));

        //find all applications able to handle our intent
        final List<ResolveInfo> otherApps = ctx.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo otherApp : otherApps) {
            //look for Google Play application
            if (otherApp.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // make sure it does NOT open in the stack of your activity
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // task reparenting if needed
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // if the Google Play was already open in a search result
                //  this make sure it still go to the app page you requested
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // this make sure only the Google Play app is allowed to
                // intercept the intent
                intent.setComponent(componentName);
                ctx.startActivity(intent);
                break;

            }
        }
    }

}
