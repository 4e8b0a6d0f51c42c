/*
 * Runs the sign-up screen, where the user enters name, email, password and a registration code,
 * and the organisation and department for that code fill two fields. Network replies come back
 * through onSuccess and onFailure, and the request type picks the branch. An organisation reply
 * starts the department request. A department reply fills departmentList and selectedDeptSlug. A
 * register reply thanks the user and closes the screen. The sign-up button runs
 * validateAndRegister, which copies the trimmed fields into the activity, stops at the first
 * failing check with an alert, and otherwise sends the registration with the stored organisation
 * and department slugs. A failed request shows its cleaned error text as an alert.
 */
package activity.cerra_rewards

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.widget.PopupMenu

import androidx.core.view.forEachIndexed

import com.root.cerra_rewards.R

import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_cr_sign_up.*

import retrofit.MyCallback
import retrofit.RestCallback
import retrofit.RestService

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response

import unnamed.ApiRequest
import unnamed.DeptByOrgResponse as DeptByOrgPKModel
import unnamed.OrgByRegCodeResponse as OrgByRegCodeModel
import unnamed.RegisterRequest
import unnamed.RegistrationCodeFocusListener
import unnamed.SharedDatabase

import utils.AppController
import utils.BaseActivity

class SignUpActivity : BaseActivity(), RestCallback<Any> {
    /**
     * The fields from firstName to registrationCode are assigned only in validateAndRegister, from
     * the trimmed text of the form.
     */
    lateinit var firstName: String
    lateinit var lastName: String
    lateinit var email: String
    lateinit var password: String
    lateinit var confirmPassword: String
    lateinit var registrationCode: String

    /**
     * Assigned only by the department reply, and the department popup reads it, so it must be set
     * before the department field is first tapped.
     */
    lateinit var departmentList: List<DeptByOrgPKModel.Department>
    /**
     * selectedOrgSlug comes from the first organisation result and selectedDeptSlug from the first
     * department or the tapped popup item; both go into the registration request.
     */
    lateinit var selectedOrgSlug: String
    lateinit var selectedDeptSlug: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cr_sign_up)

        // init runs before listener, so the department field is already hidden when the click
        // handlers are wired up.
        init()
        listener()

    }

    private fun listener() {

        acetRegistrationCode.onFocusChangeListener =
            RegistrationCodeFocusListener(this)

        actvDepartment.setOnClickListener { view ->
            val popup = PopupMenu(this, view)

            departmentList.forEachIndexed { index, it ->
                // A null or empty name still adds an item, with an empty title. Each item's id is
                // its index in departmentList.
                popup.menu.add(0, index, index, if (!it.name.isNullOrEmpty()) it.name else "")
            }
            // Every item is made checkable so that the tapped one can show a check mark.
            popup.menu.forEachIndexed { _, menuItem ->
                menuItem.isCheckable = true
            }

            popup.setOnMenuItemClickListener { item ->
                item.isChecked = true
                // Looks up the tapped item again by its id, which equals its index in
                // departmentList.
                val id = popup.menu.findItem(item.itemId)
                // Menu items were added in list order, so the matching index picks the department
                for (i in 0..popup.menu.size()) {
                    // The range 0..size() includes size() itself; this check skips that value, so
                    // getItem stays in bounds.
                    if (popup.menu.size() > i) {
                        // Matching is by id, so the tapped item's department is picked
                        if (popup.menu.getItem(i).itemId == id.itemId) {
                            // Example: with three departments, tapping the second item (id 1)
                            // matches at i = 1 and stores departmentList[1].slug.
                            selectedDeptSlug = departmentList[i].slug.toString()

                            break
                        }
                    }

                }
                // A department with no name gives an empty title here, and the department check in
                // validateAndRegister then rejects the form.
                actvDepartment.text = item.title
                // Returning true marks the click as handled.
                true
            }
            popup.show()
        }

        btnSignUp.setOnClickListener { validateAndRegister(this) }

    }

    private fun init() {

        SharedDatabase.getInstance(this)

        // Stays hidden until a department reply holds more than one department.
        input_layout_department.visibility = View.GONE

        // Joins the version label and the version number with one space.
        version_name.text =
            String.format("%s %s",
                getString(R.string.version), "2.0.09")

    }

    override fun onSuccess(
        response: Response<Any>,
        requestType: ApiRequest.RequestType?
    ) {

        // The request type decides which model the body is cast to; any other type is ignored.
        when (requestType) {
            ApiRequest.RequestType.GET_ORG_BY_REG_CODE -> {
                val responseBody = response.body() as OrgByRegCodeModel

                // Only the first result is used, even when several organisations come back.
                if (responseBody.results.isNotEmpty()) {
                    actvOrganisation.text = responseBody.results[0].name

                    selectedOrgSlug = responseBody.results[0].slug
                    val orgPK = responseBody.results[0].pk

                    // Chains the department fetch for this organisation's pk. The
                    // GET_DEPT_BY_ORG_PK type given here matches the next branch.
                    RestService.getInstance(this)
                        .getDeptByOrgPK(
                            AppController.getInstance().headers,
                            orgPK,
                            MyCallback(
                                this,
                                this,
                                true,
                                null,
                                ApiRequest.RequestType.GET_DEPT_BY_ORG_PK
                            )
                        )

                } else {

                    // With no organisation found, nothing else changes here: the organisation
                    // field keeps its text and no department fetch starts.
                    AppController.getInstance().showAlertMessageWithDuration(
                        this,
                        true,
                        getString(R.string.error),
                        getString(R.string.no_organisation_found)
                    )

                }
            }

            ApiRequest.RequestType.GET_DEPT_BY_ORG_PK -> {

                val responseBody = response.body() as DeptByOrgPKModel

                // An organisation with no departments leaves the department field empty.
                actvDepartment.text = responseBody.departments.firstOrNull()?.name

                // Replaced on each reply, so the popup lists the departments of the latest
                // organisation.
                departmentList = responseBody.departments

                // Defaults the slug to the first department, which matches the name shown above,
                // so a single department needs no choice. With no departments the slug keeps any
                // earlier value, but the empty field stops registration at validation.
                responseBody.departments.firstOrNull()?.let { selectedDeptSlug = it.slug }

                // Only let the user choose when there is more than one department
                if (departmentList.size > 1) {
                    input_layout_department.visibility = View.VISIBLE
                }

            }
            // No form field is cleared here; the activity finishes 3000 ms after the alert.
            ApiRequest.RequestType.REGISTER -> {

                AppController.getInstance().showAlertMessageWithDuration(
                    this,
                    false,
                    getString(R.string.message),
                    getString(R.string.thanks_for_sign_up)
                )

                // Close the screen shortly after the success message
                Handler().postDelayed(Runnable { this@SignUpActivity.finish() }, 3000)

            }

            else -> {}
        }


    }

    override fun onFailure(
        call: Call<Response<Any>>,
        t: Throwable,
        requestType: ApiRequest.RequestType
    ) {

        // localizedMessage is platform-typed and can be null for some throwables. The throwable's
        // own text is used then.
        var message: String = t.localizedMessage ?: t.toString()

        // Strips square brackets and double quotes, so a message like ["Invalid code"] shows as
        // Invalid code.
        message = message.replace("[", "").replace("]", "")
            .replace("\"", "")


        AppController.getInstance().showAlertMessageWithDuration(
            this, true, getString(R.string.error),
            message
        )

    }

    companion object {
        /**
         * Works on the activity passed in, reading its views and writing its lateinit fields. The
         * conditions are tried in order and only the first that holds shows its alert, so each tap
         * reports at most one problem before anything is sent.
         */
        fun validateAndRegister(
            activity: SignUpActivity
        ) {

            // trim { it <= ' ' } drops leading and trailing characters at or below a space, such
            // as tabs and newlines. For example, two spaces, then Ann, then a tab becomes Ann.
            activity.firstName = activity.acetFirstName.text.toString().trim { it <= ' ' }

            activity.lastName = activity.acetLastName.text.toString().trim { it <= ' ' }

            activity.email = activity.acetEmailID.text.toString().trim { it <= ' ' }

            // The password is trimmed too, so spaces at its ends are neither counted nor sent.
            activity.password = activity.acetPassword.text.toString().trim { it <= ' ' }

            activity.confirmPassword = activity.acetConfirmPassword.text.toString().trim { it <= ' ' }

            activity.registrationCode = activity.acetRegistrationCode.text.toString().trim { it <= ' ' }

            // Needs at least one digit, one uppercase letter, one lowercase letter and no
            // whitespace anywhere. Its own minimum of 4 never decides, because the length check
            // before it already requires 8. Abcdefg1 passes. abcdefgh fails for lacking a digit
            // and an uppercase letter, and Abc 1234 fails on the inner space.
            val regExPassword =
                "^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])(?=\\S+$).{4,}$"

            when {

                // The registration code is checked first, before any name or email field.
                TextUtils.isEmpty(activity.registrationCode) -> {

                    AppController.getInstance().showAlertMessageWithDuration(
                        activity,
                        true, activity.getString(R.string.error),
                        activity.getString(R.string.enter_registration_code)
                    )

                }

                TextUtils.isEmpty(activity.firstName) -> {

                    AppController.getInstance().showAlertMessageWithDuration(
                        activity, true,
                        activity.getString(R.string.error),
                        activity.getString(R.string.enter_first_name)
                    )

                }
                TextUtils.isEmpty(activity.lastName) -> {

                    AppController.getInstance().showAlertMessageWithDuration(
                        activity, true,
                        activity.getString(R.string.error),
                        activity.getString(R.string.enter_last_name)
                    )

                }

                TextUtils.isEmpty(activity.email) -> {

                    AppController.getInstance().showAlertMessageWithDuration(
                        activity, true,
                        activity.getString(R.string.error),
                        activity.getString(R.string.enter_email_id)
                    )

                }

                // The branch above already catches an empty email, so only the pattern test can
                // make this one fire.
                !TextUtils.isEmpty(activity.email)
                        && !Patterns.EMAIL_ADDRESS.matcher(activity.email).matches() -> {

                    AppController.getInstance().showAlertMessageWithDuration(
                        activity, true,
                        activity.getString(R.string.error),
                        activity.getString(R.string.enter_valid_email)
                    )
                }
                TextUtils.isEmpty(activity.password) -> {

                    AppController.getInstance().showAlertMessageWithDuration(
                        activity, true,
                        activity.getString(R.string.error),
                        activity.getString(R.string.enter_password)
                    )

                }
                // Example: Ab1 stops here with the eight-character message before the pattern is
                // tried.
                activity.password.length < 8 -> {

                    AppController.getInstance().showAlertMessageWithDuration(
                        activity, true,
                        activity.getString(R.string.error),
                        activity.getString(R.string.password_eight_character)
                    )
                }

                !Pattern.compile(regExPassword).matcher(activity.password).matches() -> {

                    AppController.getInstance().showAlertMessageWithDuration(
                        activity, true,
                        activity.getString(R.string.error),
                        activity.getString(R.string.password_digit_uppercase_lowercase)
                    )

                }
                TextUtils.isEmpty(activity.confirmPassword) -> {

                    AppController.getInstance().showAlertMessageWithDuration(
                        activity, true,
                        activity.getString(R.string.error),
                        activity.getString(R.string.enter_confirm_password)
                    )

                }
                (activity.confirmPassword != activity.password) -> {

                    AppController.getInstance().showAlertMessageWithDuration(
                        activity, true,
                        activity.getString(R.string.error),
                        activity.getString(R.string.password_must_be_same)
                    )
                    // Besides the alert, this marks the confirm field itself with the message; the
                    // null drawable means no icon is shown.
                    activity.acetConfirmPassword.setError(
                        activity.getString(R.string.password_must_be_same), null
                    )
                }
                // This check and the next read the text views, not the slugs, so a blank
                // organisation or department title stops registration even when a slug was stored.
                activity.actvOrganisation.text.toString()
                    .trim { it <= ' ' }.isEmpty() -> {

                    AppController.getInstance().showAlertMessageWithDuration(
                        activity, true,
                        activity.getString(R.string.error),
                        activity.getString(R.string.first_select_your_organisation)
                    )

                }
                activity.actvDepartment.text.toString()
                    .trim { it <= ' ' }.isEmpty() -> {

                    AppController.getInstance().showAlertMessageWithDuration(
                        activity, true,
                        activity.getString(R.string.error),
                        activity.getString(R.string.select_your_department)
                    )

                }
                else -> {

                    // The confirmed password is sent, and by this branch it equals password.
                    // selectedOrgSlug and selectedDeptSlug are lateinit and are read here, so the
                    // organisation and department replies must have set them first.
                    val request = RegisterRequest(
                        activity.firstName, activity.lastName,
                        activity.email, activity.confirmPassword,
                        activity.registrationCode, activity.selectedOrgSlug,
                        activity.selectedDeptSlug
                    )


                    // The REGISTER type given here matches the onSuccess branch that thanks the
                    // user and closes the screen.
                    RestService.getInstance(activity).registerUser(
                        AppController.getInstance().headers,
                        request, MyCallback<ResponseBody>(
                            activity, activity, true,
                            activity.getString(R.string.registering),
                            ApiRequest.RequestType.REGISTER
                        )
                    )

                }

            }

        }
    }
}
