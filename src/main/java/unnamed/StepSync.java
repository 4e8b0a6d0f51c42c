/*
 * Reads today's step total from the Google Fit history client, wraps it as a one-entry StepHistory
 * dated today and posts it with the app's auth headers. The instance is its own REST callback. On
 * success it broadcasts STEPS_RECEIVED locally; on failure it only logs, so nothing is retried
 * here.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import utils.AppController;

/**
 * Syncs today's steps from Google Fit: posts them (services/api/activities/steps/) and then tells
 * the screens that show steps (the "steps_receive_intent" broadcast) to load them again.
 */
public class StepSync implements RestCallback {
    /**
     * Receivers register for this action with LocalBroadcastManager; the broadcast carries no
     * extras.
     */
    public static final String STEPS_RECEIVED = "steps_receive_intent";

    public final Context context;

    public StepSync(Context context) {
        this.context = context;
    }

    /** Reads today's total from Google Fit and posts it. */
    public static void sync(Context context) {
        // The instance is created before the read, so post and the REST callbacks share one
        // context.
        StepSync sync = new StepSync(context);
        Fitness.getHistoryClient(context, GoogleSignIn.getLastSignedInAccount(context))
                .readDailyTotal(DataType.TYPE_STEP_COUNT_DELTA)
                .addOnSuccessListener(sync::post)
                .addOnFailureListener(e -> Log.e("StepSync", "Cannot read today's steps", e));
    }

    public void post(DataSet total) {
        StepHistory history = new StepHistory();
        history.steps = new ArrayList<>();
        StepHistory.Step today = history.new Step();
        // The date is the device's local day at posting time, formatted with Locale.US so the
        // digits stay ASCII whatever the device language.
        today.date_time = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // An empty set posts 0; otherwise the step field of the first data point is read.
        today.value = total.isEmpty() ? 0 : total.getDataPoints().get(0).getValue(Field.FIELD_STEPS).asInt();
        history.steps.add(today);
        RestService.getInstance(context).postSteps(AppController.getInstance().getHeaders(), history,
                new MyCallback<>(context, this, false, "", ApiRequest.RequestType.STEPS_POST));
    }

    @Override
    public void onSuccess(Response response, ApiRequest.RequestType requestType) {
        // Broadcasts on every success callback without reading the response body.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(STEPS_RECEIVED));
    }

    @Override
    public void onFailure(Call call, Throwable t, ApiRequest.RequestType requestType) {
        Log.e("StepSync", "Steps not posted: " + t.getLocalizedMessage());
    }
}
