// Replaces the Kotlin Android Extensions synthetic properties (kotlinx.android.synthetic, which does not
// exist for Maven / Kotlin 2) of layout activity_sign_protocol: only the views SignProtocolActivity uses.
package kotlinx.android.synthetic.main.activity_sign_protocol

import android.app.Activity
import android.support.v7.widget.RecyclerView
import com.dw.chopsticksdoctor.R

val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
