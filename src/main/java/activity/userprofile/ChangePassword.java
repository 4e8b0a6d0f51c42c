/*
 * Changes the user's password on its own. submit checks that the new password and its confirmation
 * match and, with a network connection, sends the old and new values as a CHANGE_PASSWORD request.
 * Any success response ends the session through LogoutNavigator, and a failure shows the
 * exception's message as an alert. The changing_within_app intent extra decides what back does:
 * without it, going back logs out; with it, the screen only closes.
 */
package activity.userprofile;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.root.cerra_rewards.R;

import java.util.HashMap;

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

public class ChangePassword extends BaseActivity implements RestCallback {

    /**
     * Set in onCreate from the launching intent and read only by onBackPressed.
     */
    public boolean changingWithinApp = false;

    public EditText oldPasswordInput;
    public EditText newPasswordInput;
    public EditText confirmPasswordInput;
    public Button saveButton;
    public ImageView backButton;
    public SharedDatabase themeManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        themeManager = new SharedDatabase(getApplicationContext());
        String color=themeManager.getThemeColor();
        saveButton = (Button) findViewById(R.id.btnSave);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius( 8 );
        shape.setColor(Color.parseColor(color));
        saveButton.setBackground(shape);
        // hasExtra tests presence only, so the extra counts even when its value is false.
        changingWithinApp = getIntent().hasExtra("changing_within_app");
        oldPasswordInput = (EditText) findViewById(R.id.oldPassword);
        newPasswordInput = (EditText) findViewById(R.id.newPassword);
        confirmPasswordInput = (EditText) findViewById(R.id.confirmnewPassword);
        backButton = findViewById(R.id.back_button);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_IMPLICIT with toggleSoftInput flips the keyboard: it is shown if hidden and
                // hidden if shown.
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                onBackPressed();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(ChangePassword.this);
            }
        });

        confirmPasswordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    submit(ChangePassword.this);
                }
                return false;
            }
        });

    }

    /**
     * Unlike ChangeEmailPassword.submit there is no empty-field check; only equality is tested, so
     * two empty new-password fields match and the request goes out with empty values, and an empty
     * old password is sent as it is.
     */
    public static void submit(ChangePassword obj) {
        String oldpassword = obj.oldPasswordInput.getText().toString();
        String newpassword = obj.newPasswordInput.getText().toString();
        String confirmpassword = obj.confirmPasswordInput.getText().toString();

        // Exact, case-sensitive comparison: Abc1 and abc1 do not match and produce the
        // password_should_be_same alert.
        if (newpassword.equals(confirmpassword)) {
            //API Request ...
            HashMap<String, String> params = new HashMap<>();
            params.put("old_password", oldpassword);
            params.put("new_password", newpassword);

            if (AppController.isNetworkAvailable()) {
                final HashMap<String, String> headers = AppController.getInstance().getHeaders();
                // The response returns to this activity's onSuccess or onFailure with the
                // CHANGE_PASSWORD tag.
                RestService.getInstance(obj).changePassword(headers, params, new MyCallback<>(obj, obj, true, obj.getString(R.string.processing), ApiRequest.RequestType.CHANGE_PASSWORD));
            } else {
                AppController.getInstance().showAlertMessageWithDuration(obj, true, obj.getString(R.string.error), obj.getString(R.string.no_internet_connection));
            }
        } else {
            String msg = obj.getString(R.string.password_should_be_same);
            AppController.getInstance().showAlertMessageWithDuration(obj, true, obj.getString(R.string.error), msg);
        }
    }

    @Override
    public void onBackPressed() {
        // Both branches still reach super.onBackPressed, so the activity finishes either way; the
        // extra only decides whether the session is ended as well.
        if (!changingWithinApp)
            new LogoutNavigator(ChangePassword.this, false);
        else
            finish();
        super.onBackPressed();
    }

    @Override
    public void onSuccess(Response call, ApiRequest.RequestType tag) {
        // The tag is not checked, so any successful response logs out.
        new LogoutNavigator(ChangePassword.this, false);
    }

    @Override
    public void onFailure(Call call, Throwable t, ApiRequest.RequestType tag) {
        // Same cleanup as ChangeEmailPassword.showError: brackets and quotes are stripped, and a
        // null message is shown as empty.
        String errorMessage = t.getLocalizedMessage();
        if (errorMessage == null)
            errorMessage = "";
        // A message such as ["Old password is incorrect"] becomes Old password is incorrect.
        errorMessage = errorMessage.replace("[", "");
        errorMessage = errorMessage.replace("]", "");
        errorMessage = errorMessage.replace("\"", "");
        AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), errorMessage);
    }

}
