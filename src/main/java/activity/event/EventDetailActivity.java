/*
 * The event loads on creation and again after each RSVP or photos result. Every server answer
 * comes back through onSuccess or onFailure, told apart by the request type given to MyCallback.
 * showEvent writes the JSON into the views and into addresses and rsvpState, so the address tap
 * and the enabled buttons always follow the last event loaded.
 */
package activity.event;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.root.cerra_rewards.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ApiRequest;
import unnamed.DismissClickListener2;

import utils.AppController;
import utils.BaseActivity;

/**
 * One event (its id comes as the "id" string extra from the events lists and the notification
 * sheet): name, time, place, points, description and the user's RSVP, which the two buttons set.
 * A place of several addresses (one a line) lets the user pick one in MultipleAddressActivity
 * before the map opens. The photos button opens the event's gallery; coming back from it (result
 * 2 with the "eventID" extra) reloads the event. "See all photos" shows them in one grid to
 * download.
 */
public class EventDetailActivity extends BaseActivity implements RestCallback {
    /**
     * Request codes passed to startActivityForResult and told apart in onActivityResult.
     */
    public static final int PICK_ADDRESS = 7;
    public static final int EVENT_PHOTOS = 8;

    public String eventId;
    public String rsvpState = "";
    /**
     * Empty until the event arrives, so tapping the address before then does nothing.
     */
    public ArrayList<String> addresses = new ArrayList<>();
    public TextView nameText, dateText, addressText, pointsText, descriptionText, rsvpText;
    public ImageView eventImage;
    public Button goingButton, notGoingButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        // Read once here; a photos result may replace it later.
        eventId = getIntent().getStringExtra("id");
        nameText = findViewById(R.id.tvEventName);
        dateText = findViewById(R.id.tvEventDate);
        addressText = findViewById(R.id.tvEventAddress);
        pointsText = findViewById(R.id.tvEventPoints);
        descriptionText = findViewById(R.id.tvEventDescription);
        rsvpText = findViewById(R.id.tvRsvpState);
        eventImage = findViewById(R.id.ivEvent);
        goingButton = findViewById(R.id.btnGoing);
        notGoingButton = findViewById(R.id.btnNotGoing);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        goingButton.setOnClickListener(v -> rsvp("yes"));
        notGoingButton.setOnClickListener(v -> rsvp("no"));
        addressText.setOnClickListener(v -> pickAddress());
        // Started for a result so the gallery can send back an event id to reload.
        findViewById(R.id.btnPhotos).setOnClickListener(v -> startActivityForResult(
                new Intent(this, EventPhotosActivity.class).putExtra("id", eventId), EVENT_PHOTOS));
        findViewById(R.id.tvSeeAllPhotos).setOnClickListener(v -> startActivity(
                new Intent(this, SeeAllPhotoActivity.class).putExtra("id", eventId)));
        loadEvent();
    }

    /** Asks for the event's details; the answer fills the screen. */
    public void loadEvent() {
        // Without a network only an alert shows, and the screen keeps what it had.
        if (AppController.isNetworkAvailable()) {
            // The URL is the selected server base plus the event path, e.g. BASE +
            // "events/api/events/12/" for id 12.
            String url = AppController.getInstance().getSelectedUrl() + "events/api/events/" + eventId + "/";
            RestService.getInstance(this).getEventDetails(AppController.getInstance().getHeaders(), url,
                    new MyCallback<>(this, this, true, getString(R.string.loading_data), ApiRequest.RequestType.EVENT_DETAIL));
        } else {
            AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), getString(R.string.no_internet_connection));
        }
    }

    /** Answers the invitation: "yes" going, "no" not going. */
    public void rsvp(String state) {
        // Sent as a form with the single field rsvp_state.
        HashMap<String, String> form = new HashMap<>();
        form.put("rsvp_state", state);
        String url = AppController.getInstance().getSelectedUrl() + "events/api/events/" + eventId + "/rsvp/";
        RestService.getInstance(this).rsvpEvent(AppController.getInstance().getHeaders(), url, form,
                new MyCallback<>(this, this, true, getString(R.string.loading_data), ApiRequest.RequestType.RSVP_EVENT));
    }

    /** One address opens the map at once; several are offered to pick from first. */
    public void pickAddress() {
        // With no addresses, neither branch runs and nothing opens.
        if (addresses.size() > 1) {
            Intent intent = new Intent(this, MultipleAddressActivity.class);
            intent.putStringArrayListExtra("address_array", addresses);
            startActivityForResult(intent, PICK_ADDRESS);
        } else if (addresses.size() == 1) {
            openMap(addresses.get(0));
        }
    }

    public void openMap(String address) {
        // A geo URI at 0,0 with the address as its query makes a map app search that text;
        // Uri.encode escapes the spaces and other special characters.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_ADDRESS && resultCode == RESULT_OK && data != null) {
            // The picker's position indexes the same list that was sent to it; 0 is used when it
            // returns none.
            openMap(addresses.get(data.getIntExtra("position", 0)));
        } else if (requestCode == EVENT_PHOTOS && resultCode == 2 && data != null) {
            // The returned id replaces the current one, so the reload shows that event.
            eventId = data.getStringExtra("eventID");
            loadEvent();
        }
    }

    public void showEvent(JSONObject event) throws JSONException {
        nameText.setText(event.getString("name"));
        // The T between date and time becomes a space in both ends of the range.
        dateText.setText(getString(R.string.event_from_to, event.getString("start").replace('T', ' '),
                event.getString("end").replace('T', ' ')));
        // One address per line; a one-line address gives a list of one, so tapping it opens the
        // map directly.
        addresses = new ArrayList<>(Arrays.asList(event.getString("address").split("\n")));
        addressText.setText(event.getString("address"));
        // optInt gives 0 when points are missing.
        pointsText.setText(getString(R.string.event_points, event.optInt("points")));
        descriptionText.setText(Html.fromHtml(event.getString("description")));
        Glide.with(this).load(AppController.getInstance().getSelectedUrl() + event.getString("thumbnail"))
                .apply(new RequestOptions().placeholder(R.drawable.event_calendar)).into(eventImage);
        // Any state other than yes or no shows as no answer.
        rsvpState = event.getString("rsvp_state");
        if (rsvpState.equals("yes")) {
            rsvpText.setText(R.string.rsvp_going);
        } else if (rsvpState.equals("no")) {
            rsvpText.setText(R.string.rsvp_not_going);
        } else {
            rsvpText.setText(R.string.rsvp_none);
        }
        // Only the button for the current answer is disabled, so only a change can be sent; with
        // no answer both are enabled.
        goingButton.setEnabled(!rsvpState.equals("yes"));
        notGoingButton.setEnabled(!rsvpState.equals("no"));
    }

    @Override
    public void onSuccess(Response response, ApiRequest.RequestType requestType) {
        try {
            if (requestType == ApiRequest.RequestType.EVENT_DETAIL) {
                // The body's toString is parsed as the event JSON; a missing required field stops
                // showEvent part way.
                showEvent(new JSONObject(response.body().toString()));
            } else if (requestType == ApiRequest.RequestType.RSVP_EVENT) {
                // The lists of the month show the new answer too.
                EventBus.getDefault().post("RefreshEvents");
                // Reloads so the screen shows the state the server now holds.
                loadEvent();
            }
        } catch (JSONException e) {
            // A malformed answer leaves the rest of the screen as it was.
            e.printStackTrace();
        }
    }

    /** A refused RSVP (closed, full) tells why in a dialog; its detail is the server's message. */
    @Override
    public void onFailure(Call call, Throwable t, ApiRequest.RequestType requestType) {
        String message = t.getLocalizedMessage();
        try {
            // A JSON error body yields its detail field, or the whole text when detail is absent.
            message = new JSONObject(message).optString("detail", message);
        } catch (JSONException | NullPointerException e) {
            // Not a JSON answer: the text is shown as it came.
        }
        new AlertDialog.Builder(this).setTitle(R.string.error).setMessage(message)
                .setPositiveButton(R.string.ok, new DismissClickListener2(this)).show();
    }
}
