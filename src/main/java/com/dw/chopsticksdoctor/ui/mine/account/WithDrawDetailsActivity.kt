/*
 * Shows the details of a single withdrawal passed in as the "value" intent extra. All the work
 * happens in initData, which fills the amount, time, payout method and status views. The payout
 * method is chosen by bank_type, and the status text and colour by state. Values outside the cases
 * listed leave that view as the layout set it.
 */
package com.dw.chopsticksdoctor.ui.mine.account

import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan

import com.dw.chopsticksdoctor.R
import com.dw.chopsticksdoctor.bean.response.WithDrawItem
import com.loper7.base.ui.BaseActivity
import kotlinx.android.synthetic.main.activity_with_draw_details.*

class WithDrawDetailsActivity : BaseActivity() {
    lateinit var withDrawItem: WithDrawItem
    override fun getContentViewId(): Int {
        return R.layout.activity_with_draw_details
    }

    override fun initData() {
        // The cast throws if the extra is missing or has another type, so callers must always pass
        // a WithDrawItem under "value".
        withDrawItem = intent.getSerializableExtra("value") as WithDrawItem
        if (this::withDrawItem.isInitialized) {
            val spannableString = SpannableString("¥ " + withDrawItem.transaction_volume).also {
                // Shrinks only the first character, the currency sign, to 80% size; for a volume
                // of 100 the text is "¥ 100" with just "¥" smaller.
                it.setSpan(RelativeSizeSpan(0.8f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            tv_withdraw.text = spannableString
            tv_time.setRightString(withDrawItem.registr_time)
            // bank_type is converted to Int first, so only the values 1, 2 and 3 set a payout
            // label.
            when(withDrawItem.bank_type.toInt()) {
                1 -> {
                    tv_way.setRightString("支付宝")
                }
                2 -> {
                    tv_way.setRightString("微信")
                }
                3 -> {
                    val bankCard = withDrawItem.bank_card
                    // Shows the account name followed by the last four characters of the card; for
                    // card "6222001234567890" it ends in "(7890)".
                    tv_way.setRightString("${withDrawItem.bank_account}(${bankCard.substring(bankCard.length-4,bankCard.length)})")
                }
            }
            // state runs from 0 to 3 along the request's lifecycle, and each value gets its own
            // text and colour resource.
            when(withDrawItem.state) {
                0 -> {
                    tv_withdraw_status.text = "申请中"
                    tv_withdraw_status.setTextColor(ContextCompat.getColor(this,R.color.colorTextGoodOrange))
                }
                1 -> {
                    tv_withdraw_status.text = "处理中"
                    tv_withdraw_status.setTextColor(ContextCompat.getColor(this,R.color.colorRedLight))
                }
                2 -> {
                    tv_withdraw_status.text = "已完成"
                    tv_withdraw_status.setTextColor(ContextCompat.getColor(this,R.color.colorTextGreen))
                }
                3 -> {
                    tv_withdraw_status.text = "退回申请"
                    tv_withdraw_status.setTextColor(ContextCompat.getColor(this,R.color.colorTextGray))
                }
            }

        }
    }

    override fun initView() {

    }

    override fun initListener() {

    }
}
