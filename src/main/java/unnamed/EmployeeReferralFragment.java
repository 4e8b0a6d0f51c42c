/*
 * Collects a referral candidate's details in a form, and can fill the name, phone and email from a
 * contact picked in SelectContactActivity. It then posts them through RestService. PICK_CONTACT
 * serves as both the permission request code and the activity request code. The permission answer
 * can therefore re-run pickContact, and the picker's answer fills the fields. refer validates the
 * form on the device, checks connectivity and sends the request. MyCallback routes the answer to
 * onSuccess, which clears the form, or to onFailure, which shows the error.
 */
package unnamed;

import activity.userprofile.SelectContactActivity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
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

import utils.AppController;

/**
 * Refer someone (the referral page's tab): the candidate's name, email, phone and the position,
 * typed or taken from a phone contact (SelectContactActivity), sent to the organisation as a
 * referral message.
 */
public class EmployeeReferralFragment extends Fragment implements RestCallback {
    /**
     * The READ_CONTACTS request and the contact picker share this code. The two answers arrive in
     * different callbacks, so the shared value does not mix them up.
     */
    public static final int PICK_CONTACT = 5;

    /**
     * This is the host passed to onAttach. The alerts cast it to Activity, so the fragment expects
     * to sit in an Activity.
     */
    public Context context;
    public EditText nameInput, emailInput, phoneInput, positionInput, messageInput;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_employee_referral, container, false);
        nameInput = view.findViewById(R.id.et_candidate_name);
        emailInput = view.findViewById(R.id.et_candidate_email);
        phoneInput = view.findViewById(R.id.et_candidate_phone);
        positionInput = view.findViewById(R.id.et_candidate_position);
        messageInput = view.findViewById(R.id.et_referral_message);
        Button contactButton = view.findViewById(R.id.btn_select_contact);
        contactButton.setOnClickListener(v -> pickContact());
        Button referButton = view.findViewById(R.id.btn_refer);
        referButton.setOnClickListener(v -> refer());
        return view;
    }

    /** Opens the phone's contacts once the app may read them. */
    public void pickContact() {
        // If the permission is already granted, the picker opens at once. Otherwise the permission
        // is requested, and onRequestPermissionsResult calls back into this method once it is
        // granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(context, SelectContactActivity.class), PICK_CONTACT);
        } else {
            requestPermissions(new String[] {Manifest.permission.READ_CONTACTS}, PICK_CONTACT);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults means the request was cancelled. A cancel or a denial does
        // nothing, so the user has to tap the button again.
        if (requestCode == PICK_CONTACT && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickContact();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Name and phone are always overwritten from the extras. Email keeps what was typed unless
        // the contact supplies a non-empty one.
        if (requestCode == PICK_CONTACT && resultCode == Activity.RESULT_OK && data != null) {
            nameInput.setText(data.getStringExtra("contact_name"));
            phoneInput.setText(data.getStringExtra("contact_phone"));
            if (!TextUtils.isEmpty(data.getStringExtra("contact_email"))) {
                emailInput.setText(data.getStringExtra("contact_email"));
            }
        }
    }

    /** Checks the candidate's details and sends the referral. */
    public void refer() {
        String name = StringUtils2.getText(nameInput);
        String email = StringUtils2.getText(emailInput);
        String phone = StringUtils2.getText(phoneInput);
        // The checks stop at the first failure and mark only that field. A name is required, and
        // so is at least one of email or phone. For example, a name and a phone with an empty
        // email passes, because the email pattern is tested only when email is non-empty.
        if (name.isEmpty()) {
            nameInput.setError(getString(R.string.referral_name_required));
            return;
        }
        if (email.isEmpty() && phone.isEmpty()) {
            emailInput.setError(getString(R.string.referral_contact_required));
            return;
        }
        if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailInput.setError(getString(R.string.referral_invalid_email));
            return;
        }
        // When offline, only the alert is shown and no request is built.
        if (!AppController.isNetworkAvailable()) {
            AppController.getInstance().showAlertMessageWithDuration((Activity) context, true, getString(R.string.error),
                    getString(R.string.no_internet_connection));
            return;
        }
        // An empty email or phone is still sent, as the empty string StringUtils2.getText
        // returned. Position and message are optional and go out as they were typed.
        HashMap<String, String> params = new HashMap<>();
        params.put("message_type", "referral");
        params.put("name", name);
        params.put("email", email);
        params.put("phone_number", phone);
        params.put("position", StringUtils2.getText(positionInput));
        params.put("message", StringUtils2.getText(messageInput));
        // REFERRAL tags the request and comes back to the callbacks. This fragment makes only one
        // kind of call, so they ignore the tag.
        RestService.getInstance(context).referSomeone(AppController.getInstance().getHeaders(), params,
                new MyCallback<>(context, this, true, getString(R.string.please_wait), ApiRequest.RequestType.REFERRAL));
    }

    @Override
    public void onSuccess(Response response, ApiRequest.RequestType requestType) {
        AppController.getInstance().showAlertMessageWithDuration((Activity) context, false, getString(R.string.message),
                getString(R.string.referral_sent));
        // Every field is cleared, position and message included, so the form is ready for the next
        // referral.
        for (EditText input : new EditText[] {nameInput, emailInput, phoneInput, positionInput, messageInput}) {
            input.setText("");
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, ApiRequest.RequestType requestType) {
        // The error text may be a JSON body. For example, {"detail":"Already referred"} shows
        // "Already referred", while plain text, or JSON without detail, is shown unchanged.
        String message = t.getLocalizedMessage();
        try {
            // A null message makes the JSONObject constructor throw NullPointerException. That
            // exception is caught alongside JSONException, so message is left as it was.
            message = new JSONObject(message).optString("detail", message);
        } catch (JSONException | NullPointerException e) {
            // not a JSON answer: shown as it is
        }
        AppController.getInstance().showAlertMessageWithDuration((Activity) context, true, getString(R.string.error), message);
    }
}
