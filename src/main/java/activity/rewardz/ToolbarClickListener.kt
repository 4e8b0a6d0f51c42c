/*
 * Handles the two toolbar taps of SeeAllRewardsActivity, chosen by the id given at construction.
 * One opens RewardsFilterActivity with the activity's current category, sub-categories and sort;
 * the other finishes the activity.
 */
package activity.rewardz

import android.content.Intent
import android.view.View

class ToolbarClickListener constructor(
    private var id: Int,
    private val activity: SeeAllRewardsActivity
) : View.OnClickListener {

    override fun onClick(v: View) {

        when (id) {
            OPEN_FILTER_DEALS -> {

                val categorySlug: String = activity.categorySlug
                var selectedSubCategories: ArrayList<String> = activity.selectedSubCategories
                val sortBy: String = activity.sortBy

                val intent = Intent(activity, RewardsFilterActivity::class.java).also {
                    it.putExtra("category_slug", categorySlug)
                    it.putStringArrayListExtra("selected_sub_categories_list", selectedSubCategories)
                    it.putExtra("sort_by", sortBy)
                }
                // Request code 200 must match the case in SeeAllRewardsActivity.onActivityResult
                // that reads the filter result.
                activity.startActivityForResult(intent, 200);
            }

            OPEN_BACK -> {
                activity.finish()
            }

            else -> {
                // An unknown id is only detected here, when the view is clicked, not at
                // construction.
                throw NullPointerException()
            }
        }
    }

    companion object {
        const val OPEN_FILTER_DEALS = 0
        const val OPEN_BACK = 1
    }
}
