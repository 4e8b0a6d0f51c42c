// Stand-in for the kotlin-android-extensions compiler plugin (which refuses to run with Kotlin 1.9):
// the views of layout popup_feeds_options that the code names, as the plugin would offer them on a
// View holding that layout.
package kotlinx.android.synthetic.main.popup_feeds_options.view

import android.view.View
import android.widget.TextView

import com.root.cerra_rewards.R

val View.tvOptionEdit: TextView get() = findViewById(R.id.tvOptionEdit)
val View.tvOptionDelete: TextView get() = findViewById(R.id.tvOptionDelete)
val View.tvOptionReportAbuse: TextView get() = findViewById(R.id.tvOptionReportAbuse)
val View.optionSeparator: View get() = findViewById(R.id.optionSeparator)
val View.optionReportSeparator: View get() = findViewById(R.id.optionReportSeparator)
