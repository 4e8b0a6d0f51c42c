// Stands in for the accessors that the Kotlin Android Extensions compiler plugin would generate for
// layout/fragment_physical_delivery_with_phone_number_redemption.xml (the served plugin no longer runs): only the views the code names.
package kotlinx.android.synthetic.main.fragment_physical_delivery_with_phone_number_redemption

/**
 * Activity accessors skip the plugin's view cache, and Fragment ones throw through requireView()
 * where the plugin gives null.
 */
val android.app.Activity.edMobileNumber: androidx.appcompat.widget.AppCompatEditText get() = findViewById(com.root.cerra_rewards.R.id.edMobileNumber)
val androidx.fragment.app.Fragment.edMobileNumber: androidx.appcompat.widget.AppCompatEditText get() = requireView().findViewById(com.root.cerra_rewards.R.id.edMobileNumber)
val android.app.Activity.btnSubmit: androidx.appcompat.widget.AppCompatButton get() = findViewById(com.root.cerra_rewards.R.id.btnSubmit)
val androidx.fragment.app.Fragment.btnSubmit: androidx.appcompat.widget.AppCompatButton get() = requireView().findViewById(com.root.cerra_rewards.R.id.btnSubmit)
val android.app.Activity.llClose: android.widget.LinearLayout get() = findViewById(com.root.cerra_rewards.R.id.llClose)
val androidx.fragment.app.Fragment.llClose: android.widget.LinearLayout get() = requireView().findViewById(com.root.cerra_rewards.R.id.llClose)
