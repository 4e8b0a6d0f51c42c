/*
 * Lists the current user's receipts and filters them live as the user types. onCreate builds the
 * receipts URL from the selected base URL and the stored user pk, then starts the request.
 * onSuccess keeps the full list in receipts, shows it, and only then attaches the search watcher,
 * so typing before the load finishes filters nothing. filterReceipts always builds a fresh
 * ReceiptAdapter from either the full list or a filtered copy, so receipts itself is never
 * modified.
 */
package activity.ledvance

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.root.cerra_rewards.R
import java.util.Locale
import java.util.Objects
import retrofit.MyCallback
import retrofit.RestCallback
import retrofit.RestService
import retrofit2.Call
import retrofit2.Response
import unnamed.ApiRequest
import unnamed.ReceiptAdapter
import unnamed.ReceiptResponse
import unnamed.ReceiptSearchClickListener2
import unnamed.SharedDatabase
import utils.AppController
import utils.BaseActivity

class LedSearchReceiptActivity: BaseActivity(),
    RestCallback<Any> {
    /**
     * The full, unfiltered server list, kept so that clearing the search can restore it.
     */
    private var receipts: ArrayList<ReceiptResponse.Receipt>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_receipt)
        findViewById<AppCompatButton>(R.id.btnSearchCancel).setOnClickListener(ReceiptSearchClickListener2(0,this))
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(ReceiptSearchClickListener2(1,this))
        // The user pk goes into the query string, so results are scoped to the stored user.
        val url = AppController.getInstance().getSelectedUrl() + "profiles/api/receipts/?user=" + SharedDatabase.getInstance(this).userPk
        val service = RestService.getInstance(this)
        service.getLedReceipts(url, AppController.getInstance().getHeaders(), MyCallback(
            this,
            this,
            true,
            getString(R.string.loading_receipts),
            ApiRequest.RequestType.GET_RECEIPTS
        ))
    }

    override fun onSuccess(response: Response<Any>, requestType: ApiRequest.RequestType?) {
        when(requestType) {
            ApiRequest.RequestType.GET_RECEIPTS -> {
                // The callback is typed Any, so the body is cast here, and only GET_RECEIPTS is
                // handled.
                val data = response.body() as ReceiptResponse
                receipts = data.receipts
                findViewById<RecyclerView>(R.id.rvSearchReceipt).adapter = ReceiptAdapter(this, data.receipts!!)
                findViewById<RecyclerView>(R.id.rvSearchReceipt).layoutManager = LinearLayoutManager(this)
                // Adding the watcher here ties filtering to a successful load, which means
                // receipts is non-null whenever filterReceipts runs.
                findViewById<AppCompatEditText>(R.id.etReceiptSearch).addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        // The query is lower-cased before filtering, and the comparison is also
                        // case-insensitive.
                        val filter = s.toString().lowercase(Locale.getDefault())
                        filterReceipts(filter)
                    }

                    override fun afterTextChanged(s: Editable) {
                    }
                })
            }
            else -> {
            }
        }
    }

    /**
     * A failed load shows an error alert with the throwable's message, and no search watcher is
     * ever attached.
     */
    override fun onFailure(call: Call<Response<Any>>, t: Throwable, requestType: ApiRequest.RequestType?) {
        AppController.getInstance().showAlertMessageWithDuration(
            this,
            true, getString(R.string.error), t.localizedMessage)
    }

    private fun filterReceipts(query: String) {
        // An empty query shows the complete list again rather than an empty filter result.
        if(query == "") {
            findViewById<RecyclerView>(R.id.rvSearchReceipt).adapter = ReceiptAdapter(this, receipts!!)
        } else {
            // A receipt matches when any non-null field among brand model, brand, receipt number
            // and category name contains the query. For example, the query "ab" matches receipt
            // number "XAB12".
            val tempReceipts = receipts!!.filter { r -> listOfNotNull(r.brandModel, r.brand, r.receiptNumber, r.brandCategoryName).any { attr -> attr.lowercase(Locale.getDefault()).contains(query, ignoreCase = true) } } as ArrayList<ReceiptResponse.Receipt>
            findViewById<RecyclerView>(R.id.rvSearchReceipt).adapter = ReceiptAdapter(this, tempReceipts)
        }
        // A new layout manager is set alongside each new adapter.
        findViewById<RecyclerView>(R.id.rvSearchReceipt).layoutManager = LinearLayoutManager(this)
    }
}
