/*
 * Loads the user's benefit receipts once from the server and lists them in a RecyclerView that
 * narrows as the user types in the search box. onCreate sends the GET_RECEIPTS request through
 * RestService with a MyCallback that reports back to this activity's onSuccess or onFailure.
 * onSuccess stores the results in allReceipts, fills the list, and only then attaches the text
 * watcher, so filterReceipts runs only after the full list exists. Each keystroke lower-cases the
 * text and rebuilds the adapter from allReceipts.
 */
package activity.pru_rewards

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
import unnamed.AllReceiptsResponse
import unnamed.ReceiptAdapter2
import unnamed.ReceiptSearchClickListener

import utils.AppController
import utils.BaseActivity

class PruSearchReceiptActivity : BaseActivity(), RestCallback<Any> {
    /**
     * Holds the unfiltered results from the server. filterReceipts always starts from this list,
     * so a match is never narrowed from a previous query's subset.
     */
    lateinit var allReceipts:ArrayList<AllReceiptsResponse.Result>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pru_search_receipt)
        findViewById<AppCompatButton>(R.id.btnSearchCancel).setOnClickListener(ReceiptSearchClickListener(0,this))
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(ReceiptSearchClickListener(1,this))

        // The request URL is AppController's selectedUrl with the receipts path appended, and
        // AppController's headers are sent with it.
        val url = AppController.getInstance().selectedUrl + "profiles/api/benefit_receipts/"
        val retrofitService = RestService.getInstance(this)
        retrofitService.getPruReceipts(
            url,
            AppController.getInstance().headers,
            MyCallback(
                this,
                this,
                true,
                getString(R.string.loading_receipts),
                ApiRequest.RequestType.GET_RECEIPTS
            )
        )
    }

    /**
     * t must be non-null; its localized message is shown as the error text.
     */
    override fun onFailure(call: Call<Response<Any>>?, t: Throwable?, apiCall: ApiRequest.RequestType?) {
        AppController.getInstance().showAlertMessageWithDuration(
            this, true, getString(R.string.error), t!!.localizedMessage
        )
    }

    override fun onSuccess(response: Response<Any>?, apiCall: ApiRequest.RequestType?) {
        when (apiCall) {
            ApiRequest.RequestType.GET_RECEIPTS -> {
                // The body must be an AllReceiptsResponse with non-null results. Otherwise the cast
                // or !! throws.
                val receiptsResponse = response?.body() as AllReceiptsResponse
                allReceipts  = receiptsResponse.results!!
                findViewById<RecyclerView>(R.id.rvSearchReceipt).adapter =
                    ReceiptAdapter2(this, receiptsResponse.results!!)
                findViewById<RecyclerView>(R.id.rvSearchReceipt).layoutManager =
                    LinearLayoutManager(this)

                findViewById<AppCompatEditText>(R.id.etReceiptSearch).addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    }

                    // Runs on every edit, including deletions, so shortening the query widens the
                    // list again.
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        val query = s.toString().toLowerCase()
                        filterReceipts(this@PruSearchReceiptActivity,query)
                    }

                    override fun afterTextChanged(s: Editable) {

                    }
                })

            }
            // Any other call is ignored.
            else -> {
            }
        }
    }

    companion object{
        // Matches the query against category, description, receipt number and amount
        fun filterReceipts(activity:PruSearchReceiptActivity,query: String) {
            // An empty query, such as after clearing the box, shows the whole list again.
            if(query=="")
            {
                activity.findViewById<RecyclerView>(R.id.rvSearchReceipt).adapter =
                    ReceiptAdapter2(activity, activity.allReceipts)

            }
            else{
                // An entry matches when its category, description or receipt number contains the
                // query, ignoring case, or when the text of its amount does; null text fields
                // count as no match. For example, an amount whose text is 150.5 matches the query
                // 50.
                val filteredMembers = (0 until activity.allReceipts.size).filter { it ->
                   activity.allReceipts[it].benefitCategory?.toLowerCase()!= null && activity.allReceipts[it].benefitCategory?.toLowerCase()!!.contains(query, true)
                            || activity.allReceipts[it].benefitDescription?.toLowerCase()?.contains(
                        query, true
                    ) == true || activity.allReceipts[it].receiptNumber?.toLowerCase()
                        ?.contains(query, true) == true ||
                            activity.allReceipts[it].amount.toString().contains(
                        query, true
                    )
                }
                // The matching indices are copied into a new list, so allReceipts itself is left
                // unchanged.
                val filteredList = ArrayList<AllReceiptsResponse.Result>()
                for (index in filteredMembers) {
                    filteredList.add(activity.allReceipts[index])
                }
                activity.findViewById<RecyclerView>(R.id.rvSearchReceipt).adapter =
                    ReceiptAdapter2(activity, filteredList)
            }
            // The layout manager is replaced along with the adapter on every call.
            activity.findViewById<RecyclerView>(R.id.rvSearchReceipt).layoutManager =
                LinearLayoutManager(activity)
        }
    }
}
