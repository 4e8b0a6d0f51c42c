/*
 * Runs a sign-up screen. It reads and checks the form's fields in a fixed order, and sends a
 * registration request only when every check passes. The activity is also the RestCallback for its
 * requests, so onSuccess dispatches on the request type. An organisation lookup fills the
 * organisation field and starts a department lookup, the department lookup fills the department
 * field, and a successful registration shows a thanks message and closes the screen. The
 * organisation and department slugs are state shared between those lookups and validateForm, and
 * any failure reported to this callback is shown as an error alert.
 */
package activity.sutd_wegage

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Base64
import android.util.Patterns
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.textfield.TextInputLayout
import com.root.cerra_rewards.R
import java.util.regex.Pattern
import retrofit.MyCallback
import retrofit.RestCallback
import retrofit.RestService
import okhttp3.ResponseBody as RegisterResponse
import retrofit2.Call
import retrofit2.Response
import unnamed.ApiRequest
import unnamed.DeptByOrgResponse
import unnamed.FocusChangeListener
import unnamed.OrgByRegCodeResponse
import unnamed.RegisterRequest
import unnamed.SharedDatabase
import unnamed.ViewClickListener
import utils.AppController
import utils.BaseActivity

class SignUpActivity : BaseActivity(), RestCallback<Any> {
    /**
     * The form values are lateinit and are filled by validateForm on each attempt, so reading one
     * before the first attempt throws.
     */
    lateinit var firstName: String
    lateinit var lastName: String
    lateinit var email: String
    lateinit var password: String
    lateinit var confirmPassword: String
    lateinit var registrationCode: String
    /**
     * Set only in onSuccess, from the first organisation result. The request built in validateForm
     * reads it.
     */
    lateinit var selectedOrgSlug: String
    /**
     * Set only in onSuccess, from the first department. It is not reset when a later department
     * lookup returns an empty list.
     */
    lateinit var selectedDeptSlug: String
    /**
     * Holds the latest department list and is replaced on each GET_DEPT_BY_ORG_PK response.
     */
    lateinit var departmentList: List<DeptByOrgResponse.Department>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sutd_signup)

        // The returned instance is discarded, so only the call itself matters here.
        SharedDatabase.getInstance(this)

        // The department picker starts hidden. GET_DEPT_BY_ORG_PK shows it only when more than one
        // department comes back.
        findViewById<TextInputLayout>(R.id.input_layout_department)!!.visibility = View.GONE

        findViewById<AppCompatTextView>(R.id.version_name)!!.text =
            String.format("%s %s", getString(R.string.version), "2.0.09")

        // Focus changes on the registration code field go to FocusChangeListener, which is given
        // this activity.
        findViewById<AppCompatEditText>(R.id.acetRegistrationCode)!!.onFocusChangeListener =
            FocusChangeListener(this)

        // Both click handlers use ViewClickListener and are told apart only by the integer passed
        // with the activity: 0 here and 1 for the sign-up button.
        findViewById<AppCompatTextView>(R.id.actvDepartment)!!.setOnClickListener(
            ViewClickListener(
                0, this
            )
        )
        findViewById<AppCompatButton>(R.id.btnSignUp)!!.setOnClickListener(
            ViewClickListener(
                1, this
            )
        )
    }


    companion object {
        @JvmStatic
        fun validateForm(activity: SignUpActivity) {

            // Each field is trimmed, so a value made only of spaces counts as empty in the checks
            // below.
            activity.firstName = activity
                .findViewById<AppCompatEditText>(R.id.acetFirstName)!!.text.toString().trim()

            activity.lastName = activity
                .findViewById<AppCompatEditText>(R.id.acetLastName)!!.text.toString().trim()

            activity.email = activity
                .findViewById<AppCompatEditText>(R.id.acetEmailID)!!.text.toString().trim()

            activity.password = activity
                .findViewById<AppCompatEditText>(R.id.acetPassword)!!.text.toString().trim()

            activity.confirmPassword = activity
                .findViewById<AppCompatEditText>(R.id.acetConfirmPassword)!!.text.toString().trim()

            val temp = activity.findViewById<AppCompatEditText>(R.id.acetRegistrationCode)!!
                .text.toString().trim()
            // The trimmed code is Base64-encoded with DEFAULT flags, which append a line break.
            // This encoded form is what the checks below and the request use.
            activity.registrationCode = Base64.encodeToString(
                temp.toByteArray(Charsets.UTF_8),
                Base64.DEFAULT
            )

            // The checks run top to bottom, and only the first one that fails shows an alert. The
            // request is sent only when every check passes.
            when {
                TextUtils.isEmpty(activity.registrationCode) -> AppController.getInstance()
                    .showAlertMessageWithDuration(
                        activity,
                        true,
                        activity.getString(R.string.error),
                        activity.getString(R.string.enter_registration_code)
                    )
                TextUtils.isEmpty(activity.firstName) -> AppController.getInstance()
                    .showAlertMessageWithDuration(
                        activity,
                        true,
                        activity.getString(R.string.error),
                        activity.getString(R.string.enter_first_name)
                    )
                TextUtils.isEmpty(activity.lastName) -> AppController.getInstance()
                    .showAlertMessageWithDuration(
                        activity,
                        true,
                        activity.getString(R.string.error),
                        activity.getString(R.string.enter_last_name)
                    )
                TextUtils.isEmpty(activity.email) -> AppController.getInstance()
                    .showAlertMessageWithDuration(
                        activity,
                        true,
                        activity.getString(R.string.error),
                        activity.getString(R.string.enter_email_id)
                    )
                !Patterns.EMAIL_ADDRESS.matcher(activity.email).matches() -> AppController.getInstance()
                    .showAlertMessageWithDuration(
                        activity,
                        true,
                        activity.getString(R.string.error),
                        activity.getString(R.string.enter_valid_email)
                    )
                TextUtils.isEmpty(activity.password) -> AppController.getInstance()
                    .showAlertMessageWithDuration(
                        activity,
                        true,
                        activity.getString(R.string.error),
                        activity.getString(R.string.enter_password)
                    )
                // Length is checked before the pattern, so the pattern's own minimum of four never
                // decides the result. For example, "abcdefgh" passes this check but fails the
                // pattern because it has no digit or uppercase letter, while "Abcdefg1" passes
                // both.
                activity.password.length < 8 -> AppController.getInstance()
                    .showAlertMessageWithDuration(
                        activity,
                        true,
                        activity.getString(R.string.error),
                        activity.getString(R.string.password_eight_character)
                    )
                // at least one digit, one uppercase and one lowercase letter, no whitespace
                !Pattern.compile("^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])(?=\\S+$).{4,}$").matcher(activity.password)
                    .matches() -> AppController.getInstance().showAlertMessageWithDuration(
                    activity,
                    true,
                    activity.getString(R.string.error),
                    activity.getString(R.string.password_digit_uppercase_lowercase)
                )
                TextUtils.isEmpty(activity.confirmPassword) -> AppController.getInstance()
                    .showAlertMessageWithDuration(
                        activity,
                        true,
                        activity.getString(R.string.error),
                        activity.getString(R.string.enter_confirm_password)
                    )
                // On a mismatch the confirm field also gets an inline error with no icon, in
                // addition to the alert.
                activity.confirmPassword != activity.password -> {
                    AppController.getInstance().showAlertMessageWithDuration(
                        activity,
                        true,
                        activity.getString(R.string.error),
                        activity.getString(R.string.password_must_be_same)
                    )
                    activity.findViewById<AppCompatEditText>(R.id.acetConfirmPassword)!!.setError(
                        activity.getString(
                            R.string.password_must_be_same
                        ),
                        null
                    )
                }
                // Organisation and department are checked by the text shown in their views, which
                // the lookups in onSuccess fill.
                TextUtils.isEmpty(activity.findViewById<AppCompatTextView>(R.id.actvOrganisation)!!
                    .text.toString().trim()) -> AppController.getInstance()
                    .showAlertMessageWithDuration(
                        activity,
                        true,
                        activity.getString(R.string.error),
                        activity.getString(R.string.first_select_your_organisation)
                    )
                TextUtils.isEmpty(activity.findViewById<AppCompatTextView>(R.id.actvDepartment)!!
                    .text.toString().trim()) -> AppController.getInstance()
                    .showAlertMessageWithDuration(
                        activity,
                        true,
                        activity.getString(R.string.error),
                        activity.getString(R.string.select_your_department)
                    )
                else -> {
                    // confirmPassword is sent as the password, and it equals password here because
                    // the mismatch check has passed. Both slugs are lateinit and are assigned only
                    // by the lookups in onSuccess.
                    val request = RegisterRequest(
                        activity.firstName,
                        activity.lastName,
                        activity.email,
                        activity.confirmPassword,
                        activity.registrationCode,
                        activity.selectedOrgSlug,
                        activity.selectedDeptSlug
                    )

                    // The activity is passed both as context and as callback, so the result
                    // returns to onSuccess or onFailure tagged REGISTER.
                    RestService.getInstance(activity)
                        .registerUser(
                            AppController.getInstance().headers,
                            request,
                            MyCallback<RegisterResponse>(
                                activity,
                                activity,
                                true,
                                activity.getString(R.string.registering),
                                ApiRequest.RequestType.REGISTER
                            )
                        )
                }
            }
        }
    }

    /**
     * Square brackets and double quotes are stripped from the message before it is shown. For
     * example, ["Email exists"] becomes Email exists. If the throwable has no localized message,
     * its toString is used instead.
     */
    override fun onFailure(
        call: Call<Response<Any>>,
        throwable: Throwable,
        requestType: ApiRequest.RequestType?
    ) {
        (throwable.localizedMessage ?: throwable.toString()).replace("[", "").replace("]", "").replace("\"", "")
            .let { it ->
                AppController.getInstance()
                    .showAlertMessageWithDuration(this, true, getString(R.string.error), it)
            }
    }

    override fun onSuccess(response: Response<Any>, requestType: ApiRequest.RequestType?) {
        when (requestType) {
            ApiRequest.RequestType.GET_ORG_BY_REG_CODE -> {
                // The request type decides which body type the response is cast to.
                val orgByRegCodeResponse = response.body() as OrgByRegCodeResponse
                // Only the first result is used. An empty list shows the no-organisation alert and
                // leaves the field and slug as they were.
                if (orgByRegCodeResponse.results.isNotEmpty()) {
                    findViewById<AppCompatTextView>(R.id.actvOrganisation)!!.text =
                        orgByRegCodeResponse.results[0].name
                    selectedOrgSlug = orgByRegCodeResponse.results[0].slug
                    val orgByPK = orgByRegCodeResponse.results[0].pk
                    // The organisation's pk starts a department lookup, whose response comes back
                    // to this method as GET_DEPT_BY_ORG_PK.
                    RestService.getInstance(this).getDeptByOrgPK(AppController.getInstance().headers, orgByPK,
                        MyCallback(
                            this,
                            this,
                            true,
                            null,
                            ApiRequest.RequestType.GET_DEPT_BY_ORG_PK
                        )
                    )
                } else AppController.getInstance().showAlertMessageWithDuration(
                    this, true, getString(R.string.error),
                    getString(R.string.no_organisation_found)
                )
            }
            ApiRequest.RequestType.REGISTER -> {
                AppController.getInstance().showAlertMessageWithDuration(
                    this, false, getString(R.string.message),
                    getString(R.string.thanks_for_sign_up)
                )
                // Closes the screen 3000 ms after the thanks message. The Handler posts to the
                // looper of the thread that creates it.
                Handler().postDelayed({
                    finish()
                }, 3000)
            }
            ApiRequest.RequestType.GET_DEPT_BY_ORG_PK -> {
                val deptByOrgPK = response.body() as DeptByOrgResponse
                departmentList = deptByOrgPK.departments
                // The first department is preselected. For example, one department fills the field
                // and the picker stays hidden, while three fill the field with the first and show
                // the picker.
                if (departmentList.isNotEmpty()) {
                    findViewById<AppCompatTextView>(R.id.actvDepartment)!!.text = departmentList[0].name
                    selectedDeptSlug = departmentList[0].slug
                } else {
                    // An empty list clears the field, so validateForm stops at the department
                    // check. selectedDeptSlug keeps any earlier value.
                    findViewById<AppCompatTextView>(R.id.actvDepartment)!!.text = ""
                }
                if (departmentList.size > 1) {
                    findViewById<TextInputLayout>(R.id.input_layout_department)!!.visibility = View.VISIBLE
                }
            }
            else -> {}
        }
    }
}
