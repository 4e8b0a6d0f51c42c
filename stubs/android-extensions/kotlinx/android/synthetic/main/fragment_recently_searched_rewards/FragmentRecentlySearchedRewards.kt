// Stands in for the accessors that the Kotlin Android Extensions compiler plugin would generate for
// layout/fragment_recently_searched_rewards.xml (the served plugin no longer runs): only the views the code names.
package kotlinx.android.synthetic.main.fragment_recently_searched_rewards

/**
 * requireView() throws without a view; the plugin gives null.
 */
val androidx.fragment.app.Fragment.searchChipGroup: com.google.android.material.chip.ChipGroup get() = requireView().findViewById(com.root.cerra_rewards.R.id.searchChipGroup)
val androidx.fragment.app.Fragment.tvLblClear: android.widget.TextView get() = requireView().findViewById(com.root.cerra_rewards.R.id.tvLblClear)
