// Replaces the Kotlin Android Extensions synthetic properties (kotlinx.android.synthetic, which does not
// exist for Maven / Kotlin 2) of layout activity_renew_sign: only the views RenewSignActivity uses.
package kotlinx.android.synthetic.main.activity_renew_sign

import android.app.Activity
import android.widget.TextView
import com.allen.library.SuperTextView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.loper7.base.widget.TitleBar
import com.dw.chopsticksdoctor.R

val Activity.titleBar: TitleBar get() = findViewById(R.id.titleBar)
val Activity.tv_name: SuperTextView get() = findViewById(R.id.tv_name)
val Activity.tv_idCard: SuperTextView get() = findViewById(R.id.tv_idCard)
val Activity.tv_orgName: SuperTextView get() = findViewById(R.id.tv_orgName)
val Activity.tv_sign_team: SuperTextView get() = findViewById(R.id.tv_sign_team)
val Activity.tv_sign_protocol: SuperTextView get() = findViewById(R.id.tv_sign_protocol)
val Activity.easyRecyclerView: EasyRecyclerView get() = findViewById(R.id.easyRecyclerView)
val Activity.tv_selectPackage: TextView get() = findViewById(R.id.tv_selectPackage)
val Activity.tv_sign: TextView get() = findViewById(R.id.tv_sign)
val Activity.tv_total_price: TextView get() = findViewById(R.id.tv_total_price)
