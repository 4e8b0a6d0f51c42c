/*
 * Shows two privacy switches loaded from the server and saves both whenever the user flips one,
 * next to links for changing the password, support and logout. The load and every save report to
 * this fragment as its RestCallback, and onSuccess sets the switches from the JSON answer. The
 * change listeners are attached only in onSuccess, and the switches are updated while detached, so
 * neither the first load nor a save's reply triggers another save. A flip made before the first
 * answer arrives sends nothing.
 */
package fragment;

import activity.history.FeedBackSupport;
import activity.userprofile.ChangePassword;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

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
import unnamed.LogoutNavigator;

import utils.AppController;

/**
 * The settings screen (drawer position 11): change password, the privacy settings
 * (profiles/api/users/current/privacy_settings/), contact support and log out.
 */
public class SettingsFragment extends Fragment implements RestCallback, CompoundButton.OnCheckedChangeListener {
    /**
     * Both switches are read on every save, since each request carries both values.
     */
    public SwitchCompat showBirthdaySwitch;
    public SwitchCompat hideAppreciationSwitch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        showBirthdaySwitch = view.findViewById(R.id.switchShowBirthday);
        hideAppreciationSwitch = view.findViewById(R.id.switchHideAppreciation);
        view.findViewById(R.id.tvChangePassword).setOnClickListener(v -> {
            // Changed from within the app: leaving the screen does not log out.
            Intent intent = new Intent(getActivity(), ChangePassword.class);
            // The extra tells ChangePassword that the change comes from inside the app.
            intent.putExtra("changing_within_app", true);
            startActivity(intent);
        });
        view.findViewById(R.id.tvSupport).setOnClickListener(v -> startActivity(new Intent(getActivity(), FeedBackSupport.class)));
        view.findViewById(R.id.tvLogout).setOnClickListener(v -> new LogoutNavigator(getActivity(), false));
        // The request runs on every view creation, so coming back to this screen reloads the
        // switches.
        RestService.getInstance(getActivity()).getPrivacySettings(AppController.getInstance().getHeaders(),
                new MyCallback<>(getActivity(), this, true, getString(R.string.loading_data),
                        ApiRequest.RequestType.CURRENT_PRIVACY_SETTINGS));
        return view;
    }

    /** A switch the user turns saves both privacy settings. */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each save sends both switches as they stand. For example, showing the birthday while
        // appreciation stays hidden sends is_dob_public true and hide_appreciation true.
        HashMap<String, Boolean> options = new HashMap<>();
        options.put("is_dob_public", showBirthdaySwitch.isChecked());
        options.put("hide_appreciation", hideAppreciationSwitch.isChecked());
        RestService.getInstance(getActivity()).setPrivacySettings(AppController.getInstance().getHeaders(), options,
                new MyCallback<>(getActivity(), this, true, getString(R.string.updating_data),
                        ApiRequest.RequestType.PRIVACY_SETTINGS));
    }

    /** Both calls answer the settings as saved; the switches show them. */
    @Override
    public void onSuccess(Response response, ApiRequest.RequestType requestType) {
        try {
            // The body is turned into text and parsed as a JSON object that must hold both boolean
            // keys.
            JSONObject settings = new JSONObject(response.body().toString());
            // The listeners come off first because setChecked fires onCheckedChanged, which would
            // post the settings back and start save after save.
            showBirthdaySwitch.setOnCheckedChangeListener(null);
            hideAppreciationSwitch.setOnCheckedChangeListener(null);
            showBirthdaySwitch.setChecked(settings.getBoolean("is_dob_public"));
            hideAppreciationSwitch.setChecked(settings.getBoolean("hide_appreciation"));
            // They are attached again only after both switches are set.
            showBirthdaySwitch.setOnCheckedChangeListener(this);
            hideAppreciationSwitch.setOnCheckedChangeListener(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, ApiRequest.RequestType requestType) {
        // The same alert covers a failed load and a failed save, and shows the raw localized
        // message.
        AppController.getInstance().showAlertMessageWithDuration(getActivity(), true, getString(R.string.error), t.getLocalizedMessage());
    }
}
