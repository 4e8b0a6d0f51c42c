/*
 * Shows the user's receipts in a list and narrows that list as the user types in a search box.
 * onCreate wires the cancel and back buttons and requests the receipts through RestService,
 * passing this activity as the callback. onSuccess stores the returned list in receipts, shows it,
 * and only then attaches the text watcher, so filterReceipts never runs before receipts is set.
 * Each filter pass builds a new ReceiptStatusAdapter from either the full stored list or a
 * filtered copy.
 */
package activity.luxottica

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.root.cerra_rewards.R

import java.util.ArrayList
import java.util.HashMap
import java.util.Objects

import retrofit.MyCallback
import retrofit.RestCallback
import retrofit.RestService

import retrofit2.Call
import retrofit2.Response

import unnamed.ApiRequest
import unnamed.ReceiptsResponse

import utils.AppController
import utils.BaseActivity

class SearchReceiptActivity : BaseActivity(), RestCallback<Any> {
    /**
     * Full, unfiltered list from the last GET_RECEIPTS response; it is null until then, and
     * filterReceipts dereferences it with !!.
     */
    private var receipts: ArrayList<unnamed.Receipt>? = null

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_receipt)

        (findCachedView(R.id.btnSearchCancel) as AppCompatButton?)!!.setOnClickListener(unnamed.SearchReceiptClickListener(0, this))
        (findCachedView(R.id.ivBack) as ImageView).setOnClickListener(unnamed.SearchReceiptClickListener(1, this))

        // builds whose application id contains "umw" use the benefit receipts endpoint
        var url = if ("com.root.cerra_rewards".contains("umw"))
            AppController.getInstance().selectedUrl + "/profiles/api/benefit_receipts/"
        else
            AppController.getInstance().selectedUrl + "profiles/api/receipts/"

        // MyCallback carries this activity as the RestCallback and tags the call GET_RECEIPTS,
        // which is how onSuccess picks its branch.
        RestService.getInstance(this).getReceipts(url, AppController.getInstance().headers, MyCallback(this, this, true,
                getString(R.string.loading_receipts), ApiRequest.RequestType.GET_RECEIPTS))
    }



    /**
     * A failed request ends in an alert showing the throwable's localized message; nothing is
     * retried and the list stays empty.
     */
    override fun onFailure(call: Call<Response<Any>>?, throwable: Throwable, request: ApiRequest.RequestType) {
        AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), throwable.localizedMessage)
    }

    override fun onSuccess(response: Response<Any>?, request: ApiRequest.RequestType?) {
        when (request) {
            ApiRequest.RequestType.GET_RECEIPTS -> {
                val receiptsResponse = response?.body() as ReceiptsResponse
                receipts = receiptsResponse.receipts

                val rvReceipts = findCachedView(R.id.rvSearchReceipt) as RecyclerView
                rvReceipts.adapter = unnamed.ReceiptStatusAdapter(this, receiptsResponse.receipts!!)
                rvReceipts.layoutManager = LinearLayoutManager(this)

                (findCachedView(R.id.etReceiptSearch) as androidx.appcompat.widget.AppCompatEditText).addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {}

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                    // Each keystroke lowercases the whole query and rebuilds the adapter from it.
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        filterReceipts(s.toString().toLowerCase())
                    }
                })
            }
            else -> {}
        }

    }

    /**
     * Empty text restores the full list. Otherwise a receipt is kept if any of brandModel, brand,
     * receiptNumber or brandCategoryName contains the text, ignoring case, and a null field never
     * matches. For example, the query "104" keeps a receipt numbered "R-1042" even if its other
     * fields are null.
     */
    private fun filterReceipts(text: String) {
        if (text == "") {
            val rvReceipts = findCachedView(R.id.rvSearchReceipt) as RecyclerView
            rvReceipts.adapter = unnamed.ReceiptStatusAdapter(this, receipts!!)
        }
        else {
            val filteredList = ArrayList<unnamed.Receipt>()

            for (i in receipts!!.indices) {
                val item = receipts!![i]

                if (item.brandModel?.toLowerCase()?.contains(text, true) == true || item.brand?.toLowerCase()?.contains(text, true) == true ||
                        item.receiptNumber?.toLowerCase()?.contains(text, true) == true || item.brandCategoryName?.toLowerCase()?.contains(text, true) == true) {
                    // add item to filtered list
                    filteredList.add(item)
                }
            }

            val rvReceipts = findCachedView(R.id.rvSearchReceipt) as RecyclerView
            rvReceipts.adapter = unnamed.ReceiptStatusAdapter(this, filteredList)
        }

        // The layout manager is replaced on every pass, after either branch.
        val rvReceipts = findCachedView(R.id.rvSearchReceipt) as RecyclerView
        rvReceipts.layoutManager = LinearLayoutManager(this)
    }

    private var viewCache :HashMap<Int, View?>? = null

    /**
     * Looks up the view for id i once and caches it; a null result is stored too, but since null
     * reads as a miss it is looked up again next time.
     */
    fun findCachedView(i:Int) :View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var v = viewCache!![i]

        if (v == null) {
            v = findViewById(i)
            viewCache!![i] = v
        }

        return v
    }

}
