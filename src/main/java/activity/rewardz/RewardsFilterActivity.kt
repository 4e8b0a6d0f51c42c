/*
 * Filter screen for reward subcategories and sort order. onCreate reads the category slug, the
 * already selected subcategory slugs and the sort key from the launching intent, then checks the
 * matching sort radio button. If the slug is non-empty and the network is up, it requests the
 * subcategories; onSuccess turns the reply into one checkable chip per subcategory. Apply gathers
 * the slugs of the checked chips, refuses more than three, and returns them with sortBy as
 * RESULT_OK. Back navigation returns RESULT_CANCELED.
 */
package activity.rewardz

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.root.cerra_rewards.R

import java.util.Locale

import org.json.JSONArray
import org.json.JSONException

import retrofit.MyCallback
import retrofit.RestCallback
import retrofit.RestService

import retrofit2.Call
import retrofit2.Response

import unnamed.ApiRequest
import unnamed.SharedDatabase
import unnamed.ViewIds

import utils.AppController
import utils.BaseActivity

class RewardsFilterActivity : BaseActivity(), RestCallback<Any?>{

    /**
     * id holds the index of the enclosing category object in the response, not a per-subcategory
     * number; isSelected marks slugs that arrived in the incoming intent.
     */
    data class Subcategories(val id: Int, val name: String, val slug: String, val isSelected: Boolean)

    /**
     * Built in onCreate, which runs before any chip is created in onSuccess.
     */
    private lateinit var colorStateList: ColorStateList
    /**
     * Kept in the same order as the chips added to the group, so chip index i maps to
     * subcategories[i] when Apply runs.
     */
    private var subcategories = ArrayList<Subcategories>()

    var categorySlug : String = ""
    var selectedSubCategories = arrayListOf<String>()
    var sortBy: String = ""
    /**
     * Set to true when any chip is checked at Apply time and never reset to false.
     */
    var hasSubCategoryChanges: Boolean = false

    companion object {
        /**
         * Used by the back layout; ends the screen with an empty intent so the caller keeps its
         * previous filter.
         */
        fun cancelAndFinish(mActivity: RewardsFilterActivity) {
            mActivity.setResult(Activity.RESULT_CANCELED, Intent())
            mActivity.finish()
        }
    }

    private fun createChip(subcategory: Subcategories): Chip {
        val chip = Chip(this, null)
        chip.text = subcategory.name
        chip.isCheckable = true
        chip.id = subcategory.id
        chip.setTextAppearanceResource(R.style.chipTextAppearance)
        chip.setChipBackgroundColor(colorStateList)
        // Chips whose slug was passed in by the caller start checked.
        if(subcategory.isSelected) {
            chip.isSelected = true
            chip.isChecked = true
        }
        return chip
    }

    override fun onBackPressed() {
        super.onBackPressed()
        this.setResult(Activity.RESULT_CANCELED, Intent())
        this.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rewards_filter)

        val sharedDb = SharedDatabase.getInstance(this)
        val primaryColor = sharedDb.getThemeColor()
        // Expects a "#RRGGBB" theme color and prefixes alpha 0x33, e.g. "#FF5722" becomes
        // "#33FF5722" in #AARRGGBB form, about 20% opacity.
        var primaryLightColor:String  = primaryColor.replace("#", "#33")

        // Chip colors
        val LIGHT_PRIMARY = Color.parseColor(primaryLightColor)
        val WHITE = Color.WHITE

        // The negative attribute matches the unchecked state, so unchecked chips get WHITE and
        // checked chips get LIGHT_PRIMARY.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )

        val colors = intArrayOf(
            WHITE,
            LIGHT_PRIMARY
        )
        colorStateList = ColorStateList(states, colors)

        // All three extras are required; a missing one throws at the !! here.
        categorySlug = intent.getStringExtra("category_slug")!!
        selectedSubCategories = intent.getStringArrayListExtra("selected_sub_categories_list")!!
        sortBy = intent.getStringExtra("sort_by")!!
        // Accepts both the display labels and the short keys "az"/"za" written by the radio
        // listener. "Latest" is matched only in its English-lowercased form.
        if (sortBy == getString(R.string.latest).lowercase(Locale.ENGLISH)) {
            findViewById<AppCompatRadioButton>(ViewIds.latest)!!.isChecked = true
        } else if (sortBy == getString(R.string.a_to_z)) {
            findViewById<AppCompatRadioButton>(ViewIds.aToz)!!.isChecked = true
        } else if (sortBy == "az") {
            findViewById<AppCompatRadioButton>(ViewIds.aToz)!!.isChecked = true
        } else if (sortBy == getString(R.string.z_to_a)) {
            findViewById<AppCompatRadioButton>(ViewIds.zToa)!!.isChecked = true
        } else if (sortBy == "za") {
            findViewById<AppCompatRadioButton>(ViewIds.zToa)!!.isChecked = true
        }

        if (categorySlug != "") {
            if (AppController.isNetworkAvailable()) {
                val restService = RestService.getInstance(this)
                val mContext = AppController.getInstance()
                // The response comes back through this activity's onSuccess or onFailure, tagged
                // REWARD_SUBCATEGORIES.
                restService.getRewardSubcategories(mContext.getHeaders(),categorySlug, MyCallback(this, this@RewardsFilterActivity, true, getString(R.string.loading_data), ApiRequest.RequestType.REWARD_SUBCATEGORIES))
            } else {
                AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), getString(R.string.no_internet_connection))
            }
        }

        findViewById<AppCompatButton>(ViewIds.btnApply)!!.setTextColor(Color.parseColor(SharedDatabase.getInstance(this).getThemeColor()))
        findViewById<LinearLayout>(ViewIds.llBack)!!.setOnClickListener {
            cancelAndFinish(this)
        }
        findViewById<AppCompatButton>(ViewIds.btnApply)!!.setOnClickListener {
            // The list is rebuilt from the chip states on every press, so a rejected Apply leaves
            // nothing stale behind.
            selectedSubCategories.clear()
            // Store slugs of the checked subcategory chips
            for (i in 0 until  findViewById<ChipGroup>(ViewIds.filterChipGroup)!!.childCount) {
                val chip: Chip = findViewById<ChipGroup>(ViewIds.filterChipGroup)!!.getChildAt(i) as Chip
                if (chip.isChecked) {
                    hasSubCategoryChanges = true
                    // Relies on the group holding only the chips added in onSuccess, in list
                    // order.
                    selectedSubCategories.add(subcategories[i].slug)
                }
            }

            // With four or more checked, an error is shown and the screen stays open without
            // returning a result.
            if (selectedSubCategories.size > 3) {
                AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), getString(R.string.at_max_only_3_subcategories))
            } else {
                // Return Data to Result
                val intent = Intent()
                intent.putStringArrayListExtra("selected_sub_categories_list", selectedSubCategories)
                intent.putExtra("sort_by", sortBy)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        // Sort buttons
        findViewById<RadioGroup>(ViewIds.radioGroup)!!.setOnCheckedChangeListener { group, checkedId ->
            val radio: RadioButton = findViewById(checkedId)!!
            val text = radio.text.toString()
            when (text) {
                getString(R.string.latest) -> {
                    // "Latest" stores its label lowercased under the default locale. The other
                    // choices store short keys, and an unknown label falls back to "az".
                    sortBy = getString(R.string.latest).lowercase(Locale.getDefault())
                }
                getString(R.string.a_to_z) -> {
                    sortBy = "az"
                }
                getString(R.string.z_to_a) -> {
                    sortBy = "za"
                }
                else -> {
                    sortBy = "az"
                }
            }
        }
    }

    override fun onSuccess(response: Response<Any?>?, call: ApiRequest.RequestType?) {
        // Expects a JSON array of category objects, each holding a "sub_categories" array of
        // objects with "name" and "slug".
        val jsonArr = response!!.body().toString()
        try {
            val array = JSONArray(jsonArr)
            for (i in 0 until array.length()) {
                val jsnObj = array.getJSONObject(i)
                val subCategories = jsnObj.getJSONArray("sub_categories")
                if (subCategories.length() > 0) {
                    // The label's visibility is set again for each category object, so the last
                    // object in the array decides it.
                    findViewById<AppCompatTextView>(ViewIds.tvLblSelectCategory)!!.visibility = View.VISIBLE
                    for (j in 0 until subCategories.length()) {
                        val subCategoryObj = subCategories.getJSONObject(j)
                        val name = subCategoryObj.getString("name")
                        val slug = subCategoryObj.getString("slug")
                        val isSelected = selectedSubCategories.contains(slug)
                        val sub = Subcategories(i, name, slug, isSelected)
                        subcategories.add(sub)
                    }
                } else {
                    findViewById<AppCompatTextView>(ViewIds.tvLblSelectCategory)!!.visibility = View.GONE
                }
            }
            // Chips are added only after the whole array parses, so a JSONException leaves the
            // group empty.
            if (subcategories.size > 0) {
                for (subcategory in subcategories) {
                    val chip = createChip(subcategory)
                    findViewById<ChipGroup>(ViewIds.filterChipGroup)!!.addView(chip)
                }
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onFailure(call: Call<Response<Any?>?>?, error: Throwable?, calls: ApiRequest.RequestType?) {
        // Shows the throwable's localized message as an alert; the screen stays open without
        // chips.
        val errorMsg = error!!.localizedMessage
        AppController.getInstance().showAlertMessageWithDuration(this, true, getString(R.string.error), errorMsg)
    }
}
