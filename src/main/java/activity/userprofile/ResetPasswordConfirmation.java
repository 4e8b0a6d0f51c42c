/*
 * Shows the confirmation screen after a password reset; its back button opens LoginActivity and
 * then finishes this screen.
 */
package activity.userprofile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.root.cerra_rewards.R;

import utils.BaseActivity;

public class ResetPasswordConfirmation extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_pasasword_confirmation);

        Button _backBtn = findViewById(R.id._backBtn);
        _backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ResetPasswordConfirmation.this,LoginActivity.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so pressing back on the login
                // screen does not return here.
                finish();
            }
        });
    }

}
