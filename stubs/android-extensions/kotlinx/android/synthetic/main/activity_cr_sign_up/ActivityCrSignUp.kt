// Stand-in for the kotlin-android-extensions compiler plugin (which refuses to run with Kotlin 1.9):
// the views of layout activity_cr_sign_up that the code names, as the plugin would offer them to
// an Activity.
package kotlinx.android.synthetic.main.activity_cr_sign_up

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.root.cerra_rewards.R

/**
 * Here every access calls findViewById, and !! throws on a missing view; the plugin caches views
 * and yields null.
 */
val Activity.acetRegistrationCode: EditText get() = findViewById(R.id.acetRegistrationCode)!!
val Activity.acetFirstName: EditText get() = findViewById(R.id.acetFirstName)!!
val Activity.acetLastName: EditText get() = findViewById(R.id.acetLastName)!!
val Activity.acetEmailID: EditText get() = findViewById(R.id.acetEmailID)!!
val Activity.acetPassword: EditText get() = findViewById(R.id.acetPassword)!!
val Activity.acetConfirmPassword: EditText get() = findViewById(R.id.acetConfirmPassword)!!
val Activity.actvOrganisation: TextView get() = findViewById(R.id.actvOrganisation)!!
val Activity.actvDepartment: TextView get() = findViewById(R.id.actvDepartment)!!
val Activity.input_layout_department: View get() = findViewById(R.id.input_layout_department)!!
val Activity.btnSignUp: Button get() = findViewById(R.id.btnSignUp)!!
val Activity.version_name: TextView get() = findViewById(R.id.version_name)!!
