/*
 * Collects a delivery address for a physical reward, either editing an address passed in or
 * entering a new one. onCreate reads the intent extras, prefills the fields in edit mode and
 * applies the theme color. It also wires the province picker, the proceed and back controls and
 * the save checkbox. submitAddress copies the fields into properties, validates them in order,
 * then either calls the server with this activity as the RestCallback or returns a locally built
 * Address. Success and local submission finish with RESULT_OK through returnResult, while cancel
 * finishes with RESULT_CANCELED.
 */
package activity.rewardz

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.view.inputmethod.EditorInfo

import com.root.cerra_rewards.R

import kotlinx.android.synthetic.main.activity_physical_product_address.*

import retrofit.MyCallback
import retrofit.RestCallback
import retrofit.RestService

import retrofit2.Call
import retrofit2.Response

import unnamed.Address
import unnamed.ApiRequest
import androidx.core.widget.CompoundButtonCompat as CompatUtils
import unnamed.ListPickerDialog
import unnamed.LocaleHelper
import unnamed.ProvinceSelectListener
import unnamed.SharedDatabase

import utils.AppController
import utils.BaseActivity

/**
 * Acts as its own RestCallback<Address>, so the server's answer to the edit and save requests made
 * in submitAddress arrives in onSuccess or onFailure below.
 */
class PhysicalProductAddressActivity : BaseActivity(), RestCallback<Address> {

    /**
     * Mirrors the save checkbox; when true, a valid submission is sent to the server instead of
     * being returned directly.
     */
    private var saveAddress = false
    /**
     * Set once from the "is_edit" extra; it selects the edit request and is echoed back to the
     * caller in returnResult.
     */
    private var editMode = false
    /**
     * Server key of the address being edited, taken from pk; stays 0 when no address extra was
     * supplied.
     */
    private var addressId = 0
    private var firstName: String = ""
    private var lastName: String = ""
    private var email: String = ""
    private var addressLine1: String = ""
    private var addressLine2: String = ""
    private var contactNumber: String = ""

    /**
     * Routes the system back action through cancel(), as the llBack control does.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        cancel()
    }

    /**
     * Like the fields above, these are filled from the inputs only at the start of submitAddress
     * and read by the validation and request code there.
     */
    private var pincode: String = ""
    private var province: String = ""
    private var country: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_physical_product_address)

        // Defaults to 0 when the extra is missing, and is null when the intent has no extras at
        // all.
        val deliveryFees = intent?.extras?.getInt("delivery_fees", 0)
        editMode = intent?.extras?.getBoolean("is_edit", false) ?: false
        val address = intent?.extras?.getParcelable<Address>("user_address")

        tvDeliveryFeeInfo.text = getString(R.string.product_delivery_fees_info, deliveryFees)
        tilPincode.hint = getString(R.string.postcode_optional)

        if (editMode) {
            tvTitle.text = getString(R.string.edit_address)
            address?.let {
                edFirstName.setText(it.first_name)
                edLastName.setText(it.last_name)
                edEmail.setText(it.email)
                edAddress1.setText(it.address_line_1)
                edAddress2.setText(it.address_line_2)
                edContactNumber.setText(it.contact_number)
                edPincode.setText(it.pincode)

                // An empty stored province leaves the field blank with a prompt hint instead of
                // text.
                if (TextUtils.isEmpty(address.province)) {
                    edProvince.hint = resources.getString(R.string.select_province)
                } else {
                    // Under English the stored value is shown as is; otherwise it is mapped from
                    // the English names list to the localized list by index, and a value with no
                    // match shows " ".
                    if (LocaleHelper.getLanguage(applicationContext) == "en") {
                        edProvince.text = address.province
                    } else {
                        edProvince.text = translateProvince(address.province, resources.getStringArray(R.array.province_state_names_english), resources.getStringArray(R.array.province_state_names))
                    }
                }
                edCountry.setText(it.country)
                addressId = it.pk
            }
            // Edit mode hides the fee note and the save checkbox, so saveAddress stays false and
            // submission relies on editMode alone.
            tvDeliveryFeeInfo.visibility = View.GONE
            btnProceed.text = getString(R.string.save)
            cbSaveAddress.visibility = View.GONE
        }

        val sharedDatabase = SharedDatabase.getInstance(this)
        // Color.parseColor throws IllegalArgumentException if the stored theme color string cannot
        // be parsed.
        val color = Color.parseColor(sharedDatabase.getThemeColor())
        val drawable = GradientDrawable()
        drawable.setColor(color)
        drawable.cornerRadius = 8f
        btnProceed.background = drawable

        // Unchecked state uses a fixed color and checked state uses the theme color, keeping the
        // checkbox in step with the themed button.
        val colorStateList = ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
                intArrayOf(-0x333334, color))
        CompatUtils.setButtonTintList(cbSaveAddress, colorStateList)

        edProvince.setOnClickListener { showProvincePicker() }
        btnProceed.setOnClickListener { submitAddress() }
        llBack.setOnClickListener { cancel() }

        // Only the Done action on the last field is consumed to hide the keyboard; returning false
        // leaves other actions to default handling.
        edCountry.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard(edCountry)
                true
            } else false
        }
        // Switches the screen between saving a new address to the server (Add) and using the
        // address once for this order (Redeem), hiding the fee note while saving.
        cbSaveAddress.setOnCheckedChangeListener { _, isChecked ->
            saveAddress = isChecked
            btnProceed.text = getString(if (isChecked) R.string.add else R.string.redeem)
            tvTitle.text = getString(if (isChecked) R.string.add_new_address else R.string.delivery_address)
            tvDeliveryFeeInfo.visibility = if (isChecked) View.GONE else View.VISIBLE
        }
    }

    private fun showProvincePicker() {
        val provinceArray = resources.getStringArray(R.array.province_state_names)
        val provinceList = ArrayList<String>()
        for (province in provinceArray) {
            provinceList.add(province)
        }

        // Title and close text are padded with a line separator above and below.
        val listPickerDialog = ListPickerDialog(
                this, provinceList,
                System.getProperty("line.separator") + getString(R.string.select_province) + System.getProperty("line.separator"),
                R.style.DialogAnimations_SmileWindow,
                System.getProperty("line.separator") + getString(R.string.close)
        )

        // The dialog can be cancelled normally.
        listPickerDialog.cancelable = true
        // The choice made in the dialog is handled by ProvinceSelectListener, which is given this
        // activity.
        listPickerDialog.listener = ProvinceSelectListener(this)

        if (edProvince.text == "" || edProvince.text == null) {
            edProvince.hint = getString(R.string.select_province)
        }

        listPickerDialog.showDialog()
    }

    /**
     * An empty Intent is returned with the cancel result.
     */
    private fun cancel() {
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }

    /**
     * Called from the proceed button; reads every field fresh each time, so earlier edits never
     * linger in the properties.
     */
    private fun submitAddress() {
        firstName = edFirstName.text.toString()
        lastName = edLastName.text.toString()
        email = edEmail.text.toString()
        addressLine1 = edAddress1.text.toString()
        addressLine2 = edAddress2.text.toString()
        contactNumber = edContactNumber.text.toString()
        pincode = edPincode.text.toString()
        // Outside English, the displayed localized name is mapped back to the entry at the same
        // index of the English list before sending.
        province =
                if (LocaleHelper.getLanguage(applicationContext!!) == "en") {
                    edProvince.text.toString()
                } else {
                    val provinceNames = resources.getStringArray(R.array.province_state_names)
                    val provinceNamesEnglish = resources.getStringArray(R.array.province_state_names_english)
                    translateProvince(edProvince.text.toString(), provinceNames, provinceNamesEnglish)
                }
        country = edCountry.text.toString()

        if (firstName.trim() == "") {
            AppController.getInstance().showAlertMessageWithDuration(this@PhysicalProductAddressActivity, true,
                    getString(R.string.error), getString(R.string.please_enter_first_name))
        } else if (lastName.trim() == "") {
            AppController.getInstance().showAlertMessageWithDuration(this@PhysicalProductAddressActivity, true,
                    getString(R.string.error), getString(R.string.please_enter_last_name))
        } else if (email.trim() == "") {
            AppController.getInstance().showAlertMessageWithDuration(this@PhysicalProductAddressActivity, true,
                    getString(R.string.error), getString(R.string.enter_email))
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            AppController.getInstance().showAlertMessageWithDuration(this@PhysicalProductAddressActivity, true,
                    getString(R.string.error), getString(R.string.enter_valid_email))
        } else if (addressLine1.trim() == "") {
            AppController.getInstance().showAlertMessageWithDuration(this@PhysicalProductAddressActivity, true,
                    getString(R.string.error), getString(R.string.pls_enter_address_line_1))
        } else if (contactNumber.trim() == "") {
            AppController.getInstance().showAlertMessageWithDuration(this@PhysicalProductAddressActivity, true,
                    getString(R.string.error), getString(R.string.pls_enter_contact_number))
        } else if (!ApiRequest.isValidContactNumber(contactNumber)) {
            AppController.getInstance().showAlertMessageWithDuration(this@PhysicalProductAddressActivity, true,
                    getString(R.string.error), getString(R.string.enter_valid_contact_number))
        } else if (pincode.trim() == "" && "com.example.shop" == "com.example.partner") {
            AppController.getInstance().showAlertMessageWithDuration(this@PhysicalProductAddressActivity, true,
                    getString(R.string.error), getString(R.string.pls_enter_pincode))
        } else if (province.trim() == "" && "com.example.shop" == "com.example.partner") {
            AppController.getInstance().showAlertMessageWithDuration(this@PhysicalProductAddressActivity, true,
                    getString(R.string.error), getString(R.string.pls_select_province_error))
        } else if (country.trim() == "") {
            AppController.getInstance().showAlertMessageWithDuration(this@PhysicalProductAddressActivity, true,
                    getString(R.string.error), getString(R.string.pls_enter_country))
        } else if (saveAddress || editMode) {
            // These keys form the request body for both the edit and the save calls.
            val params = HashMap<String, String>().apply {
                put("first_name", firstName)
                put("last_name", lastName)
                put("email", email)
                put("address_line_1", addressLine1)
                put("address_line_2", addressLine2)
                put("contact_number", contactNumber)
                put("pincode", pincode)
                put("province", province)
                put("country", country)
            }
            // Edit sends the params with addressId as EDIT_ADDRESS; saving sends them as
            // ADDRESSES_LIST. Without network either path shows an alert and the screen stays
            // open.
            if (editMode) {
                val addressId = this@PhysicalProductAddressActivity.addressId
                if (AppController.isNetworkAvailable()) {
                    RestService.getInstance(this@PhysicalProductAddressActivity).editAddress(
                            AppController.getInstance().headers, addressId, params, MyCallback(this@PhysicalProductAddressActivity, this@PhysicalProductAddressActivity, true, "", ApiRequest.RequestType.EDIT_ADDRESS))
                } else {
                    AppController.getInstance().showAlertMessageWithDuration(this@PhysicalProductAddressActivity, true,
                            getString(R.string.error), getString(R.string.no_internet_connection))
                }
            } else {
                if (AppController.isNetworkAvailable()) {
                    RestService.getInstance(this@PhysicalProductAddressActivity).saveAddress(
                            AppController.getInstance().headers, params, MyCallback(this@PhysicalProductAddressActivity, this@PhysicalProductAddressActivity, true, "", ApiRequest.RequestType.ADDRESSES_LIST))
                } else {
                    AppController.getInstance().showAlertMessageWithDuration(this@PhysicalProductAddressActivity, true,
                            getString(R.string.error), getString(R.string.no_internet_connection))
                }
            }
        } else {
            // Used when the address is neither saved nor edited; the Address is built locally and
            // returned with is_saved_address false.
            returnResult(Address(addressLine1, addressLine2, contactNumber, country, email, firstName,
                    false, false, lastName, pincode, province, -1, -1), false)
        }
    }

    /**
     * Handles both request types the same way: the server's Address is returned with
     * is_saved_address true.
     */
    override fun onSuccess(response: Response<Address>, requestType: ApiRequest.RequestType?) {
        // A null body does nothing, leaving the screen open with no message.
        response.body()?.let {
            returnResult(it, true)
        }
    }

    /**
     * Shows the error and keeps the screen open so the user can submit again; an exception without
     * a message gives an empty alert text.
     */
    override fun onFailure(call: Call<Response<Address>>, throwable: Throwable, requestType: ApiRequest.RequestType?) {
        AppController.getInstance().showAlertMessageWithDuration(this@PhysicalProductAddressActivity, true,
                getString(R.string.error), throwable.localizedMessage ?: "")
    }

    /**
     * Uses the same "user_address" and "is_edit" keys that onCreate reads, so the caller can pass
     * the result back in for editing.
     */
    private fun returnResult(address: Address, isSavedAddress: Boolean) {
        val intent = Intent()
        intent.putExtra("user_address", address)
        intent.putExtra("is_edit", editMode)
        intent.putExtra("is_saved_address", isSavedAddress)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


    // Returns the entry of the second array at the index where the first array matches, or " " if none does
    private fun translateProvince(province: String, englishProvinceArray: Array<String>, spanishProvinceArray: Array<String>): String {
        // With no match the result stays a single space.
        var finalProvince = " "
        // The loop does not stop at the first match, so with duplicate names the last index wins.
        // For example, a name found at index 2 of the first array returns entry 2 of the second
        // array, which must be at least as long as the first.
        for (index in englishProvinceArray.indices) {
            if (province == englishProvinceArray[index]) {
                finalProvince = spanishProvinceArray[index]
            }
        }
        return finalProvince
    }

}
