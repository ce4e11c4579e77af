// Replaces the Kotlin Android Extensions synthetic properties (kotlinx.android.synthetic, which does not
// exist for Maven / Kotlin 2) of layout activity_with_draw_details: only the views WithDrawDetailsActivity uses.
package kotlinx.android.synthetic.main.activity_with_draw_details

import android.app.Activity
import android.widget.TextView
import com.allen.library.SuperTextView
import com.dw.chopsticksdoctor.R

val Activity.tv_withdraw: TextView get() = findViewById(R.id.tv_withdraw)
val Activity.tv_time: SuperTextView get() = findViewById(R.id.tv_time)
val Activity.tv_way: SuperTextView get() = findViewById(R.id.tv_way)
val Activity.tv_withdraw_status: TextView get() = findViewById(R.id.tv_withdraw_status)
