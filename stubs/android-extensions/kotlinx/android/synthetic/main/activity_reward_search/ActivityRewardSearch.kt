// Stands in for the accessors that the Kotlin Android Extensions compiler plugin would generate for
// layout/activity_reward_search.xml (the served plugin no longer runs): only the views the code names.
package kotlinx.android.synthetic.main.activity_reward_search

/**
 * Each accessor calls findViewById on every access, unlike the plugin, which caches an Activity's
 * views.
 */
val android.app.Activity.childConstraintLayout: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(com.root.cerra_rewards.R.id.childConstraintLayout)
val android.app.Activity.rlSearchView: android.widget.LinearLayout get() = findViewById(com.root.cerra_rewards.R.id.rlSearchView)
val android.app.Activity.llBack: android.widget.LinearLayout get() = findViewById(com.root.cerra_rewards.R.id.llBack)
val android.app.Activity.edSearch: androidx.appcompat.widget.AppCompatEditText get() = findViewById(com.root.cerra_rewards.R.id.edSearch)
val android.app.Activity.tvNoResultsFound: android.widget.TextView get() = findViewById(com.root.cerra_rewards.R.id.tvNoResultsFound)
val android.app.Activity.tvSearchResultQuantity: android.widget.TextView get() = findViewById(com.root.cerra_rewards.R.id.tvSearchResultQuantity)
val android.app.Activity.rvSearchRewardsResult: androidx.recyclerview.widget.RecyclerView get() = findViewById(com.root.cerra_rewards.R.id.rvSearchRewardsResult)
val android.app.Activity.searchResultGroup: androidx.constraintlayout.widget.Group get() = findViewById(com.root.cerra_rewards.R.id.searchResultGroup)
val android.app.Activity.scrollView: android.widget.ScrollView get() = findViewById(com.root.cerra_rewards.R.id.scrollView)
