package activity.userprofile;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.root.cerra_rewards.R;

import utils.BaseActivity;

/**
 * The login screen: username (or email) and password.
 */
public class LoginActivity extends BaseActivity {
  public EditText usernameInput;
  public EditText passwordInput;
  public Button loginButton;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    usernameInput = findViewById(R.id.et_username);
    passwordInput = findViewById(R.id.et_password);
    loginButton = findViewById(R.id.btn_login);
  }
}
