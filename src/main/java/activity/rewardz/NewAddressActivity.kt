/*
 * Lets the user pick a delivery address from their saved list and returns it to the calling screen
 * as an activity result. On start it fetches the address list over the network. That response, and
 * the responses to delete and make-default calls, arrive in onSuccess, which switches on the
 * request type to change the adapter's list. The adapter reports user actions through a listener
 * that stores the affected row in selectedPosition before any request is sent, so each response
 * handler relies on that field still naming the same row. Adding or editing goes through a form
 * screen started for result with request code 500.
 */
package activity.rewardz

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.root.cerra_rewards.R
import retrofit.MyCallback
import retrofit.RestCallback
import retrofit.RestService
import retrofit2.Call
import retrofit2.Response
import unnamed.Address
import unnamed.AddressAdapter
import unnamed.AddressesListResponse
import unnamed.ApiRequest.RequestType
import unnamed.ConfirmationDialogFragment
import unnamed.SharedDatabase
import utils.AppController
import utils.BaseActivity

/**
 * Serves as its own REST callback and as the listener for the confirmation dialog it shows before
 * a delete.
 */
class NewAddressActivity : BaseActivity(), RestCallback<Any>, ConfirmationDialogFragment.Listener {

    /**
     * The caller passes this fee under delivery_fees, and it is 0 when absent. It is shown in the
     * info text and passed unchanged to the address form.
     */
    private var deliveryFees: Int = 0
    private lateinit var adapter: AddressAdapter
    /**
     * Adapter row targeted by the last edit, make-default or delete action. A value of -1 means
     * none, and the delete and make-default responses leave the list alone while it is -1.
     */
    private var selectedPosition: Int = -1
    /**
     * The address that the proceed button returns. It is set whenever the adapter binds the
     * default address and cleared when that address is deleted.
     */
    private var selectedAddress: Address? = null
    /**
     * Id of the address waiting for delete confirmation. It is held between onReorder showing the
     * dialog and onConfirmation sending the request.
     */
    private var pendingAddressId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_address)

        val db = SharedDatabase.getInstance(this)
        // Color.parseColor throws IllegalArgumentException if the stored theme string is not a
        // valid color.
        val colorAccent = Color.parseColor(db.getThemeColor())

        val layoutManager = LinearLayoutManager(this@NewAddressActivity, LinearLayoutManager.VERTICAL, false)
        // The adapter starts with an empty list; rows are added only when the address-list
        // response arrives.
        adapter = AddressAdapter(this@NewAddressActivity, ArrayList(), colorAccent)
        this.findViewById<RecyclerView>(R.id.rvAddresses)!!.layoutManager = layoutManager
        this.findViewById<RecyclerView>(R.id.rvAddresses)!!.adapter = adapter

        val background = GradientDrawable()
        background.setColor(colorAccent)
        background.cornerRadius = 8f
        this.findViewById<Button>(R.id.btnProceed)!!.background = background
        this.findViewById<AppCompatTextView>(R.id.tvAddNew)!!.setTextColor(colorAccent)
        this.findViewById<AppCompatTextView>(R.id.tvAddFirst)!!.setTextColor(colorAccent)

        // Both missing extras and a missing key fall back to 0.
        deliveryFees = intent?.extras?.getInt("delivery_fees", 0) ?: 0
        this.findViewById<AppCompatTextView>(R.id.tvDeliveryFeeInfo)!!.text = getString(R.string.product_delivery_fees_info, deliveryFees)

        // The list request is tagged ADDRESSES_LIST, and onSuccess uses that tag to pick the
        // handler.
        if (AppController.isNetworkAvailable()) {
            RestService.getInstance(this@NewAddressActivity).getAddressesList(
                AppController.getInstance().headers,
                MyCallback(this@NewAddressActivity, this@NewAddressActivity, true,
                    getString(R.string.loading_data), RequestType.ADDRESSES_LIST)
            )
        } else {
            AppController.getInstance().showAlertMessageWithDuration(
                this@NewAddressActivity, true,
                getString(R.string.error),
                getString(R.string.no_internet_connection))
        }

        this.findViewById<AppCompatTextView>(R.id.tvAddNew)!!.setOnClickListener { openAddressForm(deliveryFees, false, null) }
        this.findViewById<AppCompatTextView>(R.id.tvAddFirst)!!.setOnClickListener { openAddressForm(deliveryFees, false, null) }
        this.findViewById<LinearLayout>(R.id.back)!!.setOnClickListener { cancelAndFinish() }
        // Proceed refuses to return until an address is selected, and selectedAddress is only set
        // through onDefaultAddressBound.
        this.findViewById<Button>(R.id.btnProceed)!!.setOnClickListener {
            if (selectedAddress == null) {
                AppController.getInstance().showAlertMessageWithDuration(this@NewAddressActivity, true, getString(R.string.error),
                    getString(R.string.pls_select_address))
            } else if ("com.root.cerra_rewards" == "com.rewardz.ttts" && TextUtils.isEmpty(selectedAddress!!.province?.trim())) {
                // A province is required only for this application build
                AppController.getInstance().showAlertMessageWithDuration(this@NewAddressActivity, true, getString(R.string.error),
                    getString(R.string.pls_set_province))
            } else {
                // The chosen address goes back under the same user_address key that the form uses.
                val data = Intent()
                data.putExtra("user_address", selectedAddress!!)
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }

        adapter.mOnAddressOptionClickListener = object : AddressAdapter.AddressOptionListener {
            override fun onItemSelected(count: Int) {
                // A count of zero switches to the empty view; any other count leaves the layout
                // unchanged.
                if (count == 0)
                    updateEmptyView(true)
            }

            override fun onEditClick(position: Int, address: Address) {
                selectedPosition = position
                openAddressForm(deliveryFees, true, address)
            }

            // Asks the server to make this address the default. The list is reordered only when
            // the response arrives.
            override fun onSwap(position: Int, id: Int) {
                selectedPosition = position
                if (AppController.isNetworkAvailable()) {
                    RestService.getInstance(this@NewAddressActivity).makeDefaultAddress(
                        AppController.getInstance().headers, id,
                        MyCallback(this@NewAddressActivity, this@NewAddressActivity, true,
                            getString(R.string.updating_data), RequestType.MAKE_DEFAULT_ADDRESS)
                    )
                } else {
                    AppController.getInstance().showAlertMessageWithDuration(this@NewAddressActivity, true,
                        getString(R.string.error),
                        getString(R.string.no_internet_connection))
                }
            }

            // Shows the confirmation dialog. Once the user confirms, onConfirmation deletes the
            // address with this id and the response removes row pos.
            override fun onReorder(pos: Int, addressId: Int) {
                selectedPosition = pos
                pendingAddressId = addressId
                val fragment: Fragment = ConfirmationDialogFragment()
                supportFragmentManager.beginTransaction().add(fragment, fragment.tag).commit()
            }

            // The adapter calls this when it binds the default address, so that address is
            // preselected for the proceed button.
            override fun onDefaultAddressBound(address: Address) {
                this@NewAddressActivity.selectedAddress = address
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        cancelAndFinish()
    }

    /**
     * Reports a cancelled result with an empty intent, so the caller sees that no address was
     * chosen.
     */
    private fun cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }

    /**
     * onActivityResult checks for request code 500. The address is null when adding and is the row
     * being edited otherwise.
     */
    private fun openAddressForm(deliveryFees: Int, isEdit: Boolean, address: Address?) {
        val newAddress = Intent(this@NewAddressActivity, PhysicalProductAddressActivity::class.java)
        newAddress.putExtra("delivery_fees", deliveryFees)
        newAddress.putExtra("is_edit", isEdit)
        newAddress.putExtra("user_address", address)
        startActivityForResult(newAddress, 500)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 500) {
                if (data != null) {
                    // On success the form must return user_address; the !! throws if it does not.
                    val address = data.getParcelableExtra<Address>("user_address")!!
                    if (data.getBooleanExtra("is_edit", false)) {
                        // Finds the edited row by pk. If no row matches, the list is left alone
                        // but the success message still shows.
                        var userAddressPos = -1
                        for ((pos, addr) in adapter!!.list.withIndex()) {
                            if (address.pk == addr.pk) {
                                userAddressPos = pos
                                break
                            }
                        }
                        if (userAddressPos > -1) {
                            adapter!!.list!![userAddressPos] = address
                            adapter!!.notifyItemChanged(userAddressPos)
                        }
                        AppController.getInstance().showAlertMessageWithDuration(
                            this@NewAddressActivity,
                            false,
                            getString(R.string.message),
                            getString(R.string.update_address_success))
                    } else {
                        // When true, the address is appended at the end; a list of 3 gets index 3
                        // and notifyItemInserted(3). When false, the address goes straight back to
                        // the caller and this screen closes.
                        val isSavedAddress = data.getBooleanExtra("is_saved_address", false)
                        if (isSavedAddress) {
                            updateEmptyView(false)
                            adapter!!.list!!.add(address)
                            adapter!!.notifyItemInserted(adapter!!.list!!.size - 1)
                            AppController.getInstance().showAlertMessageWithDuration(
                                this@NewAddressActivity, false,
                                getString(R.string.message),
                                getString(R.string.new_address_success)
                            )
                        } else {
                            val _data = Intent()
                            _data.putExtra("user_address", address)
                            setResult(Activity.RESULT_OK, _data)
                            finish()
                        }
                    }
                }
            }
        }
    }

    override fun onSuccess(response: Response<Any>, requestType: RequestType?) {
        when (requestType) {
            RequestType.ADDRESSES_LIST -> {
                val addressesResponse = response.body() as AddressesListResponse
                // A count of 0 shows the empty view. Otherwise the results are added to whatever
                // the adapter already holds.
                if (addressesResponse.count == 0) {
                    updateEmptyView(true)
                } else {
                    updateEmptyView(false)
                    addUserAddresses(addressesResponse.results)
                }
            }

            RequestType.DELETE_ADDRESS -> if (selectedPosition > -1) {
                // If the deleted row is the one proceed would return, the selection is cleared so
                // a removed address is not sent back.
                if (adapter!!.list[selectedPosition].pk == selectedAddress?.pk) selectedAddress = null
                adapter!!.list.removeAt(selectedPosition)
                adapter!!.notifyItemRemoved(selectedPosition)
                // Rebinds every remaining row after the removal.
                adapter!!.notifyItemRangeChanged(0, adapter!!.list.size)
                // Reports the new count through the same listener, so deleting the last address
                // shows the empty view.
                adapter!!.mOnAddressOptionClickListener.onItemSelected(adapter!!.list.size)
            }

            RequestType.MAKE_DEFAULT_ADDRESS -> {
                val updateAddressResponse = response.body() as Address
                if (selectedPosition > -1) {
                    // Clears the flag on the first row marked default only, before the server's
                    // copy is inserted.
                    var currentDefaultPosition = -1
                    for ((pos, addr) in adapter!!.list.withIndex()) {
                        if (addr.is_default) {
                            currentDefaultPosition = pos
                            break
                        }
                    }
                    if (currentDefaultPosition > -1) {
                        adapter!!.list[currentDefaultPosition].is_default = false
                    }
                    // Example: [A (default), B, C] with C chosen at position 2. Clearing A's flag
                    // and removing C gives [A, B], and then the server's returned C' goes on top
                    // to give [C', A, B].
                    adapter!!.list.removeAt(selectedPosition)
                    adapter!!.list.add(0, updateAddressResponse)
                    adapter!!.notifyItemRangeChanged(0, adapter!!.list.size)
                }
            }
            else -> {
            }
        }
    }

    /**
     * All request types share this handler. A null message shows an alert with an empty body.
     */
    override fun onFailure(call: Call<Response<Any>>, t: Throwable, requestType: RequestType?) {
        AppController.getInstance().showAlertMessageWithDuration(this@NewAddressActivity, true, getString(R.string.error), t.localizedMessage ?: "")
    }

    /**
     * true hides the list, proceed button and fee info and shows the error view; false does the
     * reverse.
     */
    private fun updateEmptyView(isEmpty: Boolean) {
        if (isEmpty) {
            this.findViewById<LinearLayout>(R.id.llErrorView)!!.visibility = View.VISIBLE
            this.findViewById<NestedScrollView>(R.id.nestedScroll)!!.visibility = View.GONE
            this.findViewById<Button>(R.id.btnProceed)!!.visibility = View.GONE
            this.findViewById<AppCompatTextView>(R.id.tvDeliveryFeeInfo)!!.visibility = View.GONE
        } else {
            this.findViewById<NestedScrollView>(R.id.nestedScroll)!!.visibility = View.VISIBLE
            this.findViewById<LinearLayout>(R.id.llErrorView)!!.visibility = View.GONE
            this.findViewById<Button>(R.id.btnProceed)!!.visibility = View.VISIBLE
            this.findViewById<AppCompatTextView>(R.id.tvDeliveryFeeInfo)!!.visibility = View.VISIBLE
        }
    }

    private fun addUserAddresses(addresses: List<Address>) {
        // Adds to the list without clearing it first, so the list matches the server only when
        // this runs once on an empty adapter.
        adapter!!.list.addAll(addresses)
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Only a confirmed dialog sends the delete. A declined one leaves pendingAddressId and
     * selectedPosition set until the next action overwrites them.
     */
    override fun onConfirmation(_confirmation: Boolean) {
        if (_confirmation) {
            val addressId = pendingAddressId
            if (AppController.isNetworkAvailable()) {
                RestService.getInstance(this@NewAddressActivity).deleteAddress(
                    AppController.getInstance().headers,
                    addressId,
                    MyCallback(this@NewAddressActivity, this@NewAddressActivity, true,
                        getString(R.string.deleting), RequestType.DELETE_ADDRESS)
                )
            } else {
                AppController.getInstance().showAlertMessageWithDuration(this@NewAddressActivity, true,
                    getString(R.string.error),
                    getString(R.string.no_internet_connection))
            }
        }
    }
}
