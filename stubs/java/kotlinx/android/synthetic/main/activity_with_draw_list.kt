// Replaces the Kotlin Android Extensions synthetic properties (kotlinx.android.synthetic, which does not
// exist for Maven / Kotlin 2) of layout activity_with_draw_list: only the views WithDrawListActivity uses.
package kotlinx.android.synthetic.main.activity_with_draw_list

import android.app.Activity
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import com.dw.chopsticksdoctor.R

val Activity.refreshLayout: SwipeRefreshLayout get() = findViewById(R.id.refreshLayout)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
