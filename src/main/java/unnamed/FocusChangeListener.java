/*
 * Sends the registration code to the server's organisation lookup, Base64-encoded, when the code
 * field on SignUpActivity loses focus and holds text. The request carries the app-wide headers
 * from AppController and a MyCallback tagged GET_ORG_BY_REG_CODE. The response goes back to the
 * activity through that callback, not through this listener.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import activity.sutd_wegage.SignUpActivity;

import android.util.Base64;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.root.cerra_rewards.R;

import java.nio.charset.StandardCharsets;

import retrofit.MyCallback;
import retrofit.RestService;

import utils.AppController;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final SignUpActivity activity;

    public FocusChangeListener(SignUpActivity activity) {
        this.activity = activity;
    }

    // Looks up the organisation for the entered registration code once the field loses focus.
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus does nothing; only leaving the field can trigger a lookup.
        if (!hasFocus) {
            AppCompatEditText codeField = (AppCompatEditText) this.activity.findViewById(R.id.acetRegistrationCode);
            Intrinsics.checkNotNullExpressionValue(codeField, "acetRegistrationCode");
            CharSequence code = codeField.getText();
            // Null or empty text skips the request, so a blank code causes no network call.
            boolean isEmpty = code == null || code.length() == 0;

            if (!isEmpty) {
                // The text is read again through StringUtils2.getText and turned into UTF-8 bytes
                // before encoding.
                byte[] bytes = StringUtils2.getText((AppCompatEditText) this.activity.findViewById(R.id.acetRegistrationCode))
                        .getBytes(StandardCharsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
                // With Base64.DEFAULT the encoded text is wrapped at 76 characters and ends in a
                // newline, and it is sent to the server in that form.
                String base64RegistrationCode = Base64.encodeToString(bytes, Base64.DEFAULT);
                SignUpActivity activity = this.activity;
                Intrinsics.checkNotNullExpressionValue(base64RegistrationCode, "base64RegistrationCode");
                if (activity == null) {
                    throw null;
                }
                // The activity is passed as both of MyCallback's first two arguments, and the
                // request type tag is the last one.
                RestService.getInstance(activity)
                        .getOrgByRegCode(AppController.getInstance().getHeaders(), base64RegistrationCode,
                        new MyCallback<>(activity, activity, true, null, ApiRequest.RequestType.GET_ORG_BY_REG_CODE));
            }
        }
    }
}
