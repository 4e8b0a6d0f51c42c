/*
 * Lists the user's benefit receipts and narrows the list as the user types. onCreate wires the
 * cancel and back controls, then requests every receipt from the selected server's
 * benefit_receipts endpoint. onSuccess stores the full list in allReceipts, shows it, and only
 * then attaches the search watcher. filterReceipts builds a new adapter from allReceipts on each
 * change, so the stored list is never altered and clearing the query brings every receipt back.
 */
package activity.umw

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.root.cerra_rewards.R

import java.util.Objects

import retrofit.MyCallback
import retrofit.RestCallback
import retrofit.RestService

import retrofit2.Call
import retrofit2.Response

import unnamed.ApiRequest
import unnamed.ReceiptResponse2
import unnamed.ReceiptSearchAdapter
import unnamed.ReceiptSearchClickListener

import utils.AppController
import utils.BaseActivity

class FBSearchReceiptActivity : BaseActivity(), RestCallback<Any> {

    /**
     * This is the full server list. It is lateinit and only assigned when GET_RECEIPTS succeeds,
     * which is why the search watcher is attached inside onSuccess rather than in onCreate.
     */
    lateinit var allReceipts : ArrayList<ReceiptResponse2.ReceiptResult>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_search_receipt)
        // One listener class serves both controls, told apart by its first argument: 0 for the
        // cancel button and 1 for the back image.
        findViewById<AppCompatButton>(R.id.btnSearchCancel).setOnClickListener(ReceiptSearchClickListener(0, this@FBSearchReceiptActivity))
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(ReceiptSearchClickListener(1, this@FBSearchReceiptActivity))

        val receiptUrl = AppController.getInstance().selectedUrl + "profiles/api/benefit_receipts/"
        val controller = RestService.getInstance(this@FBSearchReceiptActivity)
        controller.getFBReceipts(receiptUrl, AppController.getInstance().headers, MyCallback(this@FBSearchReceiptActivity, this@FBSearchReceiptActivity, true, getString(R.string.loading_receipts), ApiRequest.RequestType.GET_RECEIPTS))
    }

    override fun onFailure(call: Call<Response<Any>>, t: Throwable, type: ApiRequest.RequestType?) {
        // The error is shown in an alert. On failure the search box never gets its watcher,
        // because the watcher is added only on success.
        AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), t.localizedMessage)
    }

    override fun onSuccess(response: Response<Any>, type: ApiRequest.RequestType?) {
        when(type) {
            ApiRequest.RequestType.GET_RECEIPTS -> {
                // The callback is typed Any, so the body is cast; a null body or a body of any
                // other type throws here.
                val responseData = response.body()!! as ReceiptResponse2
                this.allReceipts = responseData.results
                findViewById<RecyclerView>(R.id.rvSearchReceipt).adapter = ReceiptSearchAdapter(this, responseData.results)
                findViewById<RecyclerView>(R.id.rvSearchReceipt).layoutManager = LinearLayoutManager(this)

                findViewById<AppCompatEditText>(R.id.etReceiptSearch).addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {}

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        // Runs on every text change and passes the lower-cased text; the matching
                        // itself also ignores case.
                        filterReceipts(this@FBSearchReceiptActivity, s.toString().toLowerCase())
                    }
                })
            }
            else -> {}
        }
    }

    companion object {
        @JvmStatic
        fun filterReceipts(activity: FBSearchReceiptActivity, query: String) {
            // An empty query restores the full stored list.
            if(query == "") {
                activity.findViewById<RecyclerView>(R.id.rvSearchReceipt).adapter = ReceiptSearchAdapter(activity, activity.allReceipts)
            } else {
                // indices of the receipts that match the query
                val toRemove = ArrayList<Int>()
                for (i in activity.allReceipts.indices) {
                    // Each nested test runs only when the field before it failed to match, so a
                    // receipt is added at most once. The order is category, then description, then
                    // receipt number, then the amount's string form. A null text field counts as
                    // no match. For example, query "12" keeps a receipt whose amount prints as
                    // 120.0, even when no text field contains it.
                    if(activity.allReceipts[i].benefitCategory?.toLowerCase()?.contains(query, true) != true) {
                        if(activity.allReceipts[i].benefitDescription?.toLowerCase()?.contains(query, true) != true) {
                            if(activity.allReceipts[i].receiptNumber?.toLowerCase()?.contains(query, true) != true) {
                                if(activity.allReceipts[i].amount.toString().contains(query, true))
                                    toRemove.add(i)
                            }
                            else
                                toRemove.add(i)
                        }
                        else
                            toRemove.add(i)
                    }
                    else
                        toRemove.add(i)
                }

                // Matches are copied in their original list order.
                val newList = ArrayList<ReceiptResponse2.ReceiptResult>()
                for (item in toRemove)
                    newList.add(activity.allReceipts[item])

                activity.findViewById<RecyclerView>(R.id.rvSearchReceipt).adapter = ReceiptSearchAdapter(activity, newList)
            }
            // A new layout manager is set after every filter, replacing the one set in onSuccess.
            activity.findViewById<RecyclerView>(R.id.rvSearchReceipt).layoutManager = LinearLayoutManager(activity)
        }
    }
}
