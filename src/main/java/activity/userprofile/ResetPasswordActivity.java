/*
 * Checks the email typed on the reset screen and posts it through RestService, with MyCallback
 * reporting back to this activity's onSuccess or onFailure under the RESET_PASSWORD type. On
 * success this screen is replaced by ResetPasswordConfirmation. On failure an alert shows the
 * first message that LoginActivity.firstErrorMessage takes from the error text. A long press on
 * the title opens a dialog prefilled with the stored last-updated steps date, and its OK button
 * hands the edited field to LastUpdatedDateListener.
 */
package activity.userprofile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.root.cerra_rewards.R;

import java.util.HashMap;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ApiRequest;
import unnamed.LastUpdatedDateListener;

import utils.AppController;
import utils.BaseActivity;

/**
 * Forgotten password, opened from the login screen: the user's email is posted to
 * profiles/api/users/reset_password/ (the server mails a reset link), and ResetPasswordConfirmation
 * follows. A long press on the title opens the date field that sets the day the steps were last
 * read (LastUpdatedDateListener).
 */
public class ResetPasswordActivity extends BaseActivity implements RestCallback {
    public EditText emailInput;
    public Button resetButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        emailInput = findViewById(R.id.et_reset_email);
        resetButton = findViewById(R.id.btn_reset_password);
        // The button only starts submitReset, so all checks run on each tap.
        resetButton.setOnClickListener(view -> submitReset());
        TextView title = findViewById(R.id.tv_reset_title);
        // Returning true consumes the long press, so no ordinary click follows it.
        title.setOnLongClickListener(view -> {
            showLastUpdatedDateDialog();
            return true;
        });
    }

    /** An empty or malformed email is refused before any request is sent. */
    public void submitReset() {
        // The text is trimmed first, so an address typed with spaces around it still passes the
        // pattern and is sent without them, and a field holding only spaces counts as empty.
        String email = emailInput.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error),
                    getString(R.string.enter_email_id));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error),
                    getString(R.string.enter_valid_email));
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("email", email);
            // MyCallback gets this activity twice, as the context and as the RestCallback, so the
            // server's answer comes back to onSuccess or onFailure below.
            RestService.getInstance(this).resetPassword(AppController.getInstance().getHeaders(), params,
                    new MyCallback<>(this, this, true, getString(R.string.sending_reset_link),
                            ApiRequest.RequestType.RESET_PASSWORD));
        }
    }

    /** The date field: its text is checked and stored by LastUpdatedDateListener. */
    public void showLastUpdatedDateDialog() {
        EditText dateInput = new EditText(this);
        dateInput.setHint(R.string.date_format_hint);
        // Prefilled with the stored date, so pressing OK without editing hands the same date back
        // to the listener.
        dateInput.setText(AppController.getInstance().getLastUpdatedGfitSteps());
        new AlertDialog.Builder(this)
                .setTitle(R.string.steps_last_updated_on)
                .setView(dateInput)
                .setPositiveButton(R.string.okay, new LastUpdatedDateListener(this, dateInput))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void onSuccess(Response response, ApiRequest.RequestType requestType) {
        // Any success moves on without reading the body, and finish() takes this form off the back
        // stack, so going back from the confirmation does not return here.
        startActivity(new Intent(this, ResetPasswordConfirmation.class));
        finish();
    }

    @Override
    public void onFailure(Call call, Throwable error, ApiRequest.RequestType requestType) {
        // The alert shows what firstErrorMessage extracts from the throwable's localized message
        // rather than the raw text.
        AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error),
                LoginActivity.firstErrorMessage(error.getLocalizedMessage()));
    }
}
