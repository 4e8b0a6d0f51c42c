/*
 * Watches focus on the registration code field and sends one organisation lookup when focus leaves
 * with text present. The code is read from the activity's view at that moment, then trimmed and
 * encoded. The reply comes back through a MyCallback tagged with the request type, so
 * SignUpActivity can tell it apart from other replies.
 */
package unnamed;

import activity.cerra_rewards.SignUpActivity;

import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import com.root.cerra_rewards.R;

import java.nio.charset.StandardCharsets;

import retrofit.MyCallback;
import retrofit.RestService;

import utils.AppController;

/**
 * On the registration-code field of the sign-up screen: when the field loses focus with a code in
 * it, the organisation of that code is looked up (sent Base64-encoded, as the other sign-up
 * variant's FocusChangeListener sends it); SignUpActivity receives the answer as
 * GET_ORG_BY_REG_CODE.
 */
public final class RegistrationCodeFocusListener implements View.OnFocusChangeListener {
    public final SignUpActivity activity;

    public RegistrationCodeFocusListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Because of the trim, a field holding only spaces sends no request. Gaining focus is
            // ignored.
            String code = ((EditText) activity.findViewById(R.id.acetRegistrationCode)).getText().toString().trim();
            if (!code.isEmpty()) {
                // The code's UTF-8 bytes are encoded, so non-ASCII characters survive.
                String base64RegistrationCode = Base64.encodeToString(code.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
                RestService.getInstance(activity).getOrgByRegCode(AppController.getInstance().getHeaders(),
                        base64RegistrationCode,
                        new MyCallback<>(activity, activity, true, null, ApiRequest.RequestType.GET_ORG_BY_REG_CODE));
            }
        }
    }
}
