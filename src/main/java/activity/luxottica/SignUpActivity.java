/*
 * Registers a new user. On start it requests the organisation's company list; on submit it
 * validates the form, sends a registration request and, on success, logs in with the same email
 * and password. Companies and branches are picked from single-choice dialogs built from
 * companyList and branchList, which only the GET_COMPANY_LIST and GET_BRANCH_LIST successes fill.
 * Every network call goes through MyCallback, which routes the result back to onSuccess or
 * onFailure with a request type that picks the branch. Form values are kept in public fields so
 * the delayed login and the login response can reuse them.
 */
package activity.luxottica;

import androidx.appcompat.app.AlertDialog;

import activity.userprofile.ChangePassword;
import activity.userprofile.LoginBaseActivity;
import activity.userprofile.OtpLogin;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.root.cerra_rewards.R;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ApiRequest;
import unnamed.BranchListResponse;
import unnamed.BranchSelectListener;
import unnamed.CompanyListResponse;
import unnamed.CompanySelectListener;
import unnamed.SharedDatabase;
import unnamed.StringUtils2;

import utils.AppController;

public class SignUpActivity extends LoginBaseActivity implements View.OnClickListener, RestCallback
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_signup);

        // Stays empty when no server extra is passed, so the Thailand comparison below is false
        // instead of dereferencing null.
        String selectedServer = "";

        if (getIntent().hasExtra("selected_server"))
        {
            selectedServer = getIntent().getStringExtra("selected_server");
        }

        prefs2 = new SharedDatabase(this);

        firstNameInput = (TextInputEditText) findViewById(R.id.etFirstName);

        lastNameInput = (TextInputEditText) findViewById(R.id.etLastName);

        emailInput = (TextInputEditText) findViewById(R.id.etEmail);

        passwordInput = (TextInputEditText) findViewById(R.id.etPassword);

        confirmPasswordInput = (TextInputEditText) findViewById(R.id.etConfirmPassword);

        registrationCodeInput = (TextInputEditText) findViewById(R.id.etRegistrationCode);

        companyNameView = (TextView) findViewById(R.id.tvCompanyName);

        companyNameView.setOnClickListener(this);

        branchNameView = (TextView) findViewById(R.id.tvBranchName);

        branchNameView.setOnClickListener(this);

        TextView tvSignUpDone = (TextView) findViewById(R.id.tvSignUpDone);

        tvSignUpDone.setOnClickListener(this);

        TextView tvCompanyLabel = (TextView) findViewById(R.id.tvCompanyLabel);

        tvCompanyLabel.setOnClickListener(this);

        TextView tvBranchLabel = (TextView) findViewById(R.id.tvBranchLabel);

        tvBranchLabel.setOnClickListener(this);

        ImageView imgCompany = (ImageView) findViewById(R.id.ivDropDownCompany);

        imgCompany.setOnClickListener(this);

        ImageView imgBranch = (ImageView) findViewById(R.id.ivDropDownBranch);

        imgBranch.setOnClickListener(this);

        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);

        ivBack.setOnClickListener(this);

        String loadingMessage = getString(R.string.loading_company);

        // Picks the organisation whose companies are listed. It is "skor" when the selected base
        // URL equals the fixed URL checked here, otherwise "luxottica_thailand" if the Thailand
        // server was chosen, else "luxottica".
        String organisationName;

        if (AppController.getInstance().getSelectedUrl().equalsIgnoreCase("https://testing.example/"))
        {
            organisationName = "skor";
        } else if
        (
                selectedServer.equalsIgnoreCase(getString(R.string.thailand))
        )
        {
            organisationName = "luxottica_thailand";
        } else
        {
            organisationName = "luxottica";
        }

        ApiRequest.RequestType requestType = ApiRequest.RequestType.GET_COMPANY_LIST;

        // The company list arrives asynchronously. Until GET_COMPANY_LIST succeeds, tapping the
        // company field shows the no-company message.
        RestService.getInstance(this).getCompanyList
        (
            AppController.getInstance().getHeaders(),
            organisationName,
            new MyCallback<>(this, this, true, loadingMessage, requestType)
        );
    }

    public SharedDatabase prefs2;

    public TextInputEditText firstNameInput, lastNameInput, emailInput, passwordInput, confirmPasswordInput, registrationCodeInput;

    public TextView companyNameView, branchNameView;

    /**
     * Set from the GET_COMPANY_LIST response. While it is null or empty, the company dialog cannot
     * open.
     */
    public List<CompanyListResponse.Company> companyList;

    /**
     * Set only from a GET_BRANCH_LIST response. It stays null until one arrives, and until then
     * the branch dialog asks for a company first.
     */
    public List<BranchListResponse.Department> branchList;

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tvSignUpDone:

                // Stays false unless every check in the chain below passes. Only the first failing
                // check shows its alert, so the user sees one error at a time.
                boolean isValid = false;

                // Values go into fields, not locals, because the delayed login and onLoginResponse
                // read email and confirmPassword later.
                firstName = StringUtils2.getText(firstNameInput);

                lastName = StringUtils2.getText(lastNameInput);

                email = StringUtils2.getText(emailInput);

                password = StringUtils2.getText(passwordInput);

                confirmPassword = StringUtils2.getText(confirmPasswordInput);

                registrationCode = StringUtils2.getText(registrationCodeInput);

                // The checks run in this order: first name, email present, email format, company,
                // branch, password present, length, character mix, confirm present, confirm match,
                // registration code. Last name is never checked and may be empty.
                if (TextUtils.isEmpty(firstName))
                {
                    AppController.getInstance().showAlertMessageWithDuration
                    (
                        this,
                        true,
                        getString(R.string.error),
                        getString(R.string.enter_first_name)
                    );
                } else if (TextUtils.isEmpty(email))
                {
                    AppController.getInstance().showAlertMessageWithDuration
                    (
                        this,
                        true,
                        getString(R.string.error),
                        getString(R.string.enter_email_id)
                    );
                }
                else if (!TextUtils.isEmpty(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches())
                {
                    // Reached only for a non-empty email that Patterns.EMAIL_ADDRESS rejects, for
                    // example "name@" with no domain.
                    AppController.getInstance().showAlertMessageWithDuration
                    (
                        SignUpActivity.this,
                        true,
                        getString(R.string.error),
                        getString(R.string.enter_valid_email)
                    );
                }
                else if (companyNameView.getText().toString().trim().equalsIgnoreCase(getString(R.string.select)))
                {
                    // Reached while the company field still shows the select placeholder. The
                    // check compares the field's trimmed text with that string, ignoring case.
                    String message = getString(R.string.select_your_company);

                    AppController.getInstance().showAlertMessageWithDuration
                    (
                        SignUpActivity.this,
                        true,
                        getString(R.string.error),
                        message
                    );
                } else if (branchNameView.getText().toString().trim().equalsIgnoreCase(getString(R.string.select)))
                {
                    String message = getString(R.string.select_your_branch);

                    AppController.getInstance().showAlertMessageWithDuration
                    (
                        SignUpActivity.this,
                        true,
                        getString(R.string.error),
                        message
                    );
                }
                else if (TextUtils.isEmpty(password))
                {
                    AppController.getInstance().showAlertMessageWithDuration
                    (
                        SignUpActivity.this,
                        true,
                        getString(R.string.error),
                        getString(R.string.enter_password)
                    );
                } else if (password.length() < 8)
                {
                    // Reached for passwords shorter than 8 characters. The pattern below only
                    // requires 4, so this check sets the real minimum.
                    AppController.getInstance().showAlertMessageWithDuration
                    (
                        SignUpActivity.this,
                        true,
                        getString(R.string.error),
                        getString(R.string.password_eight_character)
                    );
                } else
                {
                    String password_stro = password;

                    // The lookaheads require at least one digit, one uppercase letter and one
                    // lowercase letter, and no whitespace anywhere. For example, "Abcdefg1"
                    // passes, while "abcdefg1" (no uppercase) and "Abc defg1" (a space) both fail.
                    Pattern pattern = Pattern.compile("^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])(?=\\S+$).{4,}$");

                    Matcher matcher3 = pattern.matcher(password_stro);

                    if (matcher3.matches())
                    {
                        if (TextUtils.isEmpty(confirmPassword))
                        {
                            AppController.getInstance().showAlertMessageWithDuration
                            (
                                SignUpActivity.this,
                                true,
                                getString(R.string.error),
                                getString(R.string.enter_confirm_password)
                            );
                        } else if (!confirmPassword.equals(password))
                        {
                            AppController.getInstance().showAlertMessageWithDuration
                            (
                                SignUpActivity.this,
                                true,
                                getString(R.string.error),
                                getString(R.string.password_must_be_same)
                            );

                            // Besides the alert, the confirm field gets an inline error; the null
                            // argument means no custom error icon.
                            confirmPasswordInput.setError(getString(R.string.password_must_be_same), null);
                        }
                        else if (TextUtils.isEmpty(registrationCode))
                        {
                            AppController.getInstance().showAlertMessageWithDuration
                            (
                                this,
                                true,
                                getString(R.string.error),
                                getString(R.string.enter_registration_code)
                            );
                        }
                        else
                        {
                            isValid = true;
                        }
                    } else
                    {
                        AppController.getInstance().showAlertMessageWithDuration
                        (
                            this,
                            true,
                            getString(R.string.error),
                            getString(R.string.password_digit_uppercase_lowercase)
                        );
                    }
                }

                // Only a fully valid form reaches the request. A failing check has already shown
                // its alert, and the switch just breaks.
                if (isValid)
                {
                    // Sends confirmPassword, which equals password after the match check above.
                    // Last name may be an empty string here.
                    HashMap<String,String> params = new HashMap<>();

                    params.put("first_name", firstName);

                    params.put("last_name", lastName);

                    params.put("email",email);

                    params.put("password",confirmPassword);

                    params.put("organization",organization);

                    params.put("department",department);

                    params.put("registration_code",registrationCode);

                    ApiRequest.RequestType requestType = ApiRequest.RequestType.REGISTER;
                    String loading_message = getString(R.string.registering);

                    RestService.getInstance(this).registerUser
                    (
                        AppController.getInstance().getHeaders(),
                        params,new MyCallback<ResponseBody>(this, this, true, loading_message, requestType)
                    );
                }

                break;

            case R.id.tvCompanyLabel:
            case R.id.ivDropDownCompany:
            case R.id.tvCompanyName:

                // An empty or missing list shows an error instead of an empty dialog.
                if (companyList != null && companyList.size() > 0)
                {
                    // Dialog item i is companyList.get(i).name, so a checked position maps
                    // straight back to the same list index for CompanySelectListener.
                    String[] items = new String[companyList.size()];

                    for (int i = 0; i < companyList.size(); i++)
                    {
                        items[i] = (companyList.get(i)).name;
                    }

                    String companyMessage = getString(R.string.select_your_company);

                    AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(this);

                    alertDialog2.setTitle(companyMessage);

                    // Position 0 is pre-checked and taps are not listened to. Only the OK button
                    // gets a listener, which receives the list and the item names.
                    alertDialog2.setSingleChoiceItems(items, 0, null);

                    alertDialog2.setPositiveButton(R.string.okay, new CompanySelectListener(this, companyList, items));

                    alertDialog2.show();
                } else
                {
                    String noCompany = getString(R.string.no_company_found);

                    AppController.getInstance().showAlertMessageWithDuration
                    (
                        SignUpActivity.this,
                        true,
                        getString(R.string.error),
                        noCompany
                    );
                }

                break;

            case R.id.tvBranchLabel:
            case R.id.ivDropDownBranch:
            case R.id.tvBranchName:

                if (branchList != null && branchList.size() > 0)
                {
                    String[] items=new String[branchList.size()];

                    for (int i = 0; i < branchList.size(); i++)
                    {
                        items[i] = (branchList.get(i)).name;
                    }

                    AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(this);

                    alertDialog1.setTitle(R.string.select_your_department);

                    alertDialog1.setSingleChoiceItems(items, 0, null);

                    alertDialog1.setPositiveButton(R.string.okay, new BranchSelectListener(this, branchList, items));

                    alertDialog1.show();
                } else
                {
                    // Shown whenever branchList is null or empty, which holds until a branch list
                    // response has arrived.
                    String noDepartment = getString(R.string.first_select_your_company);

                    AppController.getInstance().showAlertMessageWithDuration
                    (
                        SignUpActivity.this,
                        true,
                        getString(R.string.error),
                        noDepartment
                    );
                }

                break;

            case R.id.ivBack:

                // Back closes the form without sending anything.
                finish();

                break;
        }
    }

    @Override
    public void onSuccess(Response response, ApiRequest.RequestType requestType)
    {
        // The company, branch and register requests used here, and the login responses.
        switch (requestType)
        {
            case GET_COMPANY_LIST:

                // The cast relies on the body having been parsed as CompanyListResponse for this
                // request type.
                companyList = ((CompanyListResponse) response.body()).results;

                break;

            case GET_BRANCH_LIST:

                branchList = ((BranchListResponse) response.body()).departments;

                break;

            case REGISTER:

                AppController.getInstance().showAlertMessageWithDuration
                (
                    SignUpActivity.this,
                    false,
                    getString(R.string.message),
                    getString(R.string.thanks_for_sign_up)
                );

                // After 3000 ms the runnable logs in with the email and confirmPassword just
                // registered, so the thanks alert is on screen first. new Handler() takes the
                // current main looper, so the login call starts on the UI thread.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        HashMap<String, String> params = new HashMap<>();

                        params.put("username", email);

                        params.put("password", confirmPassword);

                        RestService.getInstance(SignUpActivity.this).login
                        (
                            AppController.getInstance().getUserAgent(),
                            Locale.getDefault().getLanguage(),
                            params,
                            new MyCallback<>(SignUpActivity.this, SignUpActivity.this, true,
                                SignUpActivity.this.getString(R.string.loggin_in), ApiRequest.RequestType.LOGIN)
                        );
                    }
                }, 3000);

                break;

            // GCM_REGISTER is not requested in this class. When its success is routed here,
            // navigation continues through navigateAfterLogin.
            case GCM_REGISTER:

                navigateAfterLogin(this);

                break;

            case LOGIN:
                // Passes the response body's toString on, together with the credentials used for
                // this login.
                onLoginResponse(response.body().toString(), email, confirmPassword);

                break;
        }
    }


    @Override
    public void onFailure(Call call, Throwable t, ApiRequest.RequestType requestType)
    {
        // Failures of every request type are printed, but only REGISTER shows the user an alert. A
        // failed company list just leaves companyList null.
        t.printStackTrace();

        switch (requestType)
        {
            case REGISTER:
            {
                // Falls back to toString when the throwable has no message, so the replace calls
                // below never run on null.
                String errorMessage = t.getLocalizedMessage();

                if (errorMessage == null)
                {
                    errorMessage = t.toString();
                }

                // Strips brackets and double quotes, so a message like ["Email already exists"] is
                // shown as Email already exists.
                errorMessage = errorMessage.replace("[", "").replace("]", "").replace("\"", "");

                AppController.getInstance().showAlertMessageWithDuration
                (
                    this,
                    true,
                    getString(R.string.error),
                    errorMessage
                );

                break;
            }
        }
    }


    /**
     * Form values captured on submit. email and confirmPassword are reused by the delayed login
     * and by the LOGIN response.
     */
    public String email, password, firstName, lastName, confirmPassword, registrationCode, organization, department;
}
