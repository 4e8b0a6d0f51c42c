/*
 * The facility is fetched on creation, and Check in is enabled only once its locations arrive,
 * since choosing where to check in needs them. A tap shows the loader and starts the settings
 * check, whose outcome goes to CheckinResolutionCallback. The check-in itself happens in
 * finishCheckin, which picks the nearest location before sending. Both requests answer through
 * onSuccess and onFailure, told apart by request type, and checkedInLocation carries the chosen
 * name from the request to its answer.
 */
package activity.facilitychecking;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.Priority;
import com.root.cerra_rewards.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.MyCallback;
import retrofit.ProgressHUD;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ApiRequest;
import unnamed.CheckinResolutionCallback;

import utils.AppController;
import utils.BaseActivity;

/**
 * A facility of CheckInList (extra "pk"): its details, and checking in at the one of its locations
 * where the user is. Checking in first makes sure the device's location is on
 * (CheckinResolutionCallback offers the settings resolution), then sends where the device is.
 */
public class FacilityCheckinDetailView extends BaseActivity implements RestCallback, View.OnClickListener {
    /**
     * -1 when the extra is missing, and that value is still sent.
     */
    public int facilityPk;
    /**
     * Empty until the details arrive; each item is read for coordinates, name and pk.
     */
    public JSONArray locations = new JSONArray();
    public boolean checkinResolved = false;
    public ProgressHUD loader;
    public TextView nameView, categoryView, descriptionView, resultView;
    public Button checkInButton;
    /**
     * The location chosen by finishCheckin, named in the result message.
     */
    public String checkedInLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facility_checkin_detail);
        findViewById(R.id.menupanel).setOnClickListener(v -> finish());
        nameView = findViewById(R.id.tv_facility_name);
        categoryView = findViewById(R.id.tv_facility_category);
        descriptionView = findViewById(R.id.tv_facility_description);
        resultView = findViewById(R.id.tv_checkin_result);
        checkInButton = findViewById(R.id.btn_check_in);
        checkInButton.setOnClickListener(this);
        // Stays disabled until the facility's locations are loaded.
        checkInButton.setEnabled(false);

        facilityPk = getIntent().getIntExtra("pk", -1);
        // The pk is sent as text, e.g. 5 goes as "5".
        RestService.getInstance(this).getFacilityDetails(AppController.getInstance().getHeaders(), String.valueOf(facilityPk),
                new MyCallback<>(this, this, true, getString(R.string.loading_data), ApiRequest.RequestType.FACILITY_DETAIL));
    }

    @Override
    public void onClick(View v) {
        loader = ProgressHUD.show(this, getString(R.string.please_wait), true, false, null);
        checkLocationSettings();
    }

    /**
     * Asks Play services whether the location settings allow a precise fix; where Play services is
     * missing, the platform's location switch answers the same question.
     */
    public void checkLocationSettings() {
        // A high-accuracy request with a 10000 ms interval; only its settings are checked, and no
        // updates are requested.
        LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000).build();
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(request)
                .setAlwaysShow(true).build();
        CheckinResolutionCallback callback = new CheckinResolutionCallback(this);
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            // A client is connected just for this check and disconnected when the result comes.
            GoogleApiClient client = new GoogleApiClient.Builder(this).addApi(LocationServices.API).build();
            client.connect();
            LocationServices.SettingsApi.checkLocationSettings(client, settingsRequest).setResultCallback(result -> {
                client.disconnect();
                callback.onResult(result);
            });
            return;
        }
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // The fallback builds the same kind of result by hand: success when location is on,
        // otherwise RESOLUTION_REQUIRED with a PendingIntent to the location settings screen, so
        // the callback treats both paths alike.
        Status status = manager.isLocationEnabled() ? Status.RESULT_SUCCESS
                : new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null,
                PendingIntent.getActivity(this, 2, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                        PendingIntent.FLAG_IMMUTABLE));
        callback.onResult(new LocationSettingsResult(status, null));
    }

    /** Location is off (or could not be read): says so; checking in waits for the user to try again. */
    public static void handleFailure(FacilityCheckinDetailView view) {
        // Clears the resolved flag so the next tap starts the check over.
        view.checkinResolved = false;
        AppController.getInstance().showAlertMessageWithDuration(view, true, view.getString(R.string.error),
                view.getString(R.string.facility_location_needed));
    }

    /** Checks in at the facility's location nearest to the device, sending where the device is. */
    public void finishCheckin() {
        Location here = lastLocation();
        // No permission, no fix or no locations all end as the same failure.
        if (here == null || locations.length() == 0) {
            handleFailure(this);
            return;
        }
        JSONObject nearest = null;
        // Starting at Float.MAX_VALUE lets the first location always become the nearest.
        float best = Float.MAX_VALUE;
        for (int i = 0; i < locations.length(); i++) {
            JSONObject location = locations.optJSONObject(i);
            // Index 0 is read as latitude and index 1 as longitude, the order distanceBetween
            // takes.
            JSONArray coordinates = location.optJSONArray("coordinates");
            float[] distance = new float[1];
            // The distance in metres is written into distance[0].
            Location.distanceBetween(here.getLatitude(), here.getLongitude(), coordinates.optDouble(0),
                    coordinates.optDouble(1), distance);
            // Strictly less, so on a tie the earlier location stays.
            if (distance[0] < best) {
                best = distance[0];
                nearest = location;
            }
        }
        checkedInLocation = nearest.optString("name");
        HashMap<String, String> map = new HashMap<>();
        // Sends the location's pk, 0 if missing, with the device's own coordinates, all as text.
        map.put("location", String.valueOf(nearest.optInt("pk")));
        map.put("latitude", String.valueOf(here.getLatitude()));
        map.put("longitude", String.valueOf(here.getLongitude()));
        RestService.getInstance(this).checkIntoFacility(AppController.getInstance().getHeaders(), map,
                new MyCallback<>(this, this, true, getString(R.string.please_wait), ApiRequest.RequestType.CHECK_INTO_FACILITY));
    }

    /** The device's latest fix from the GPS or the network, or null without permission or fix. */
    public Location lastLocation() {
        // Without permission the request is made and null returned, so this attempt fails and the
        // user must tap again after granting.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return null;
        }
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // GPS first, then network; both may be null, giving null.
        return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    @Override
    public void onSuccess(Response response, ApiRequest.RequestType requestType) {
        try {
            JSONObject object = new JSONObject(response.body().toString());
            if (requestType == ApiRequest.RequestType.FACILITY_DETAIL) {
                nameView.setText(object.getString("name"));
                categoryView.setText(object.getString("category"));
                descriptionView.setText(object.getString("description"));
                locations = object.getJSONArray("locations");
                // Enabled only after locations are set, so finishCheckin always has them.
                checkInButton.setEnabled(true);
            } else if (requestType == ApiRequest.RequestType.CHECK_INTO_FACILITY) {
                // Fills the message with the chosen location's name and the points earned; missing
                // points show as 0.
                resultView.setText(getString(R.string.facility_checked_in, checkedInLocation, object.optInt("points")));
                resultView.setVisibility(View.VISIBLE);
                // Disabled after success so the same screen cannot check in twice.
                checkInButton.setEnabled(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, ApiRequest.RequestType requestType) {
        String message = t.getLocalizedMessage();
        try {
            // A JSON error body gives its detail field; plain text or a null message is shown
            // unchanged.
            message = new JSONObject(message).optString("detail", message);
        } catch (JSONException | NullPointerException e) {
            // not a JSON answer: shown as it is
        }
        AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), message);
    }
}
