/*
 * Lets a signed-in user change the account email and password in one submission, then ends the
 * session. submit copies the four inputs into the activity's email, oldPassword and newPassword
 * fields, validates them and sends an EDIT_PROFILE request. When that succeeds, onSuccess saves
 * the email locally and sends a CHANGE_PASSWORD request built from the same fields, and success of
 * that second request shows a message and logs out. The password request is only ever sent from
 * the EDIT_PROFILE success branch, so it never goes out unless the email update succeeded.
 * Failures of either request are shown through showError, and back navigation also logs out.
 */
package activity.userprofile;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.root.cerra_rewards.R;

import java.util.HashMap;
import java.util.regex.Pattern;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ApiRequest;
import unnamed.LogoutNavigator;
import unnamed.SharedDatabase;

import utils.AppController;
import utils.BaseActivity;

public class ChangeEmailPassword extends BaseActivity implements RestCallback {

    /**
     * Bound in onCreate and read by submit, so submit must not run before onCreate has set them.
     */
    public EditText oldPasswordInput;
    public EditText newPasswordInput;
    public EditText confirmPasswordInput;
    public EditText emailInput;

    public SharedDatabase themeManager;

    /**
     * Filled by submit and read again in onSuccess once the email update returns, which carries
     * them across the asynchronous EDIT_PROFILE call; a second submit before that response
     * overwrites them.
     */
    public String newPassword;
    public String oldPassword;
    public String email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_email_password);
        themeManager = new SharedDatabase(this);
        String color = themeManager.getThemeColor();
        Button saveBTN = (Button) findViewById(R.id.save);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(8);
        // Color.parseColor throws IllegalArgumentException when the stored theme color is not a
        // form it accepts, such as #RRGGBB.
        shape.setColor(Color.parseColor(color));
        saveBTN.setBackground(shape);

        oldPasswordInput = (EditText) findViewById(R.id.oldPassword);
        newPasswordInput = (EditText) findViewById(R.id.newPassword);
        confirmPasswordInput = (EditText) findViewById(R.id.confirmnewPassword);
        LinearLayout back_button = (LinearLayout) findViewById(R.id.menupanel);
        emailInput = (EditText) findViewById(R.id.et_email);


        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        saveBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { submit(ChangeEmailPassword.this); }
        });

        confirmPasswordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    submit(ChangeEmailPassword.this);
                }
                // Returning false leaves the keyboard action to the editor's default handling;
                // only the GO action submits, other actions do nothing here.
                return false;
            }
        });

    }

    /**
     * Static, but it writes the given activity's fields. Checks run in this order: all four fields
     * non-empty, email pattern, new and confirmation passwords equal, network available; the first
     * failing check shows its alert and nothing is sent.
     */
    public static void submit(ChangeEmailPassword obj) {

        obj.email = obj.emailInput.getText().toString();
        obj.oldPassword = obj.oldPasswordInput.getText().toString();
        obj.newPassword = obj.newPasswordInput.getText().toString();
        String confirmpassword = obj.confirmPasswordInput.getText().toString();

        if (!TextUtils.isEmpty(obj.email) && !TextUtils.isEmpty(obj.oldPassword) && !TextUtils.isEmpty(obj.newPassword) && !TextUtils.isEmpty(confirmpassword)) {
            if (!Pattern.compile("^[a-zA-Z0-9_!#$%&'*+/=?`{|}~^.-]+@[a-zA-Z0-9.-]+$").matcher(obj.email).matches()) {
                AppController.getInstance().showAlertMessageWithDuration(obj, true, obj.getResources().getString(R.string.message), obj.getResources().getString(R.string.email_address_is_not_valid));
            } else if (obj.newPassword.equals(confirmpassword)) {
                // Update the email first; the password change follows once it succeeds
                if (AppController.isNetworkAvailable()) {
                    final HashMap<String, String> header = AppController.getInstance().getHeaders();

                    EditProfile.ProfileRequest editProfileRequest = new EditProfile.ProfileRequest();
                    editProfileRequest.email = obj.email;
                    // EDIT_PROFILE is the tag onSuccess and onFailure switch on to tell this
                    // response apart from the later password response.
                    RestService.getInstance(obj).editProfileWithoutImage(header, editProfileRequest, new MyCallback<>(obj, obj, true, obj.getString(R.string.updating_data), ApiRequest.RequestType.EDIT_PROFILE));
                } else {
                    AppController.getInstance().showAlertMessageWithDuration(obj, true, obj.getString(R.string.error), obj.getString(R.string.no_internet_connection));
                }
            } else {
                String msg = obj.getString(R.string.password_should_be_same);
                AppController.getInstance().showAlertMessageWithDuration(obj, true, obj.getString(R.string.error), msg);
            }
        } else {
            AppController.getInstance().showAlertMessageWithDuration(obj, true, obj.getResources().getString(R.string.message), obj.getResources().getString(R.string.all_fields_are_mandatory));
        }
    }

    public final void logout() {
        // The navigator is built only for what its constructor does; the instance is not kept.
        new LogoutNavigator(ChangeEmailPassword.this, false);
    }

    @Override
    public void onBackPressed() {
        // Back always ends the session first, then runs the default back handling.
        logout();
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen for another app ends the session. Back and a finished change log out
        // on their own, and a rotation keeps the session.
        if (!isFinishing() && !isChangingConfigurations()) logout();
    }

    @Override
    public void onSuccess(Response call, ApiRequest.RequestType tag) {
        switch (tag) {
            case CHANGE_PASSWORD:
                Toast.makeText(this, getResources().getString(R.string.logout_message), Toast.LENGTH_SHORT).show();
                logout();
                break;
            case EDIT_PROFILE:
                // Stored before the password request is sent, so the new email is kept locally
                // even if the password change then fails.
                themeManager.setEmail(email);
                // Email updated, now change the password
                HashMap<String, String> params = new HashMap<>();
                params.put("old_password", oldPassword);
                params.put("new_password", newPassword);

                // Network is checked again because the email response arrives some time after the
                // first check in submit.
                if (AppController.isNetworkAvailable()) {
                    final HashMap<String, String> headers = AppController.getInstance().getHeaders();
                    RestService.getInstance(this).changePassword(headers, params, new MyCallback<>(this, this, true, getString(R.string.processing), ApiRequest.RequestType.CHANGE_PASSWORD));
                } else {
                    AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), getString(R.string.no_internet_connection));
                }
                break;
        }

    }

    @Override
    public void onFailure(Call call, Throwable t, ApiRequest.RequestType tag) {
        // Tags other than these two are ignored.
        switch (tag) {
            case EDIT_PROFILE:
                showError(t);
                break;
            case CHANGE_PASSWORD:
                showError(t);
                break;
        }
    }

    public final void showError(Throwable t) {
        String errorMessage = t.getLocalizedMessage();
        if (errorMessage == null)
            errorMessage = t.toString();
        // Strips brackets and quotes so a JSON-style array message displays as plain text.
        // getLocalizedMessage can return null, so the throwable's own description is used then.
        errorMessage = errorMessage.replace("[", "");
        errorMessage = errorMessage.replace("]", "");
        errorMessage = errorMessage.replace("\"", "");
        // A message such as ["Wrong password"] is shown as Wrong password.
        AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), errorMessage);
    }

}
