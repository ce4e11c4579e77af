// Replaces the Kotlin Android Extensions synthetic properties (kotlinx.android.synthetic, which does not
// exist for Maven / Kotlin 2) of layout activity_withdrawal: only the views WithDrawActivity uses.
package kotlinx.android.synthetic.main.activity_withdrawal

import android.app.Activity
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import com.loper7.base.widget.TitleBar
import com.dw.chopsticksdoctor.R

val Activity.title_bar: TitleBar get() = findViewById(R.id.title_bar)
val Activity.tabLayout: TabLayout get() = findViewById(R.id.tabLayout)
val Activity.viewPager: ViewPager get() = findViewById(R.id.viewPager)
