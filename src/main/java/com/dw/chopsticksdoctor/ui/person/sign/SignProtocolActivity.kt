/*
 * Loads the sign protocol list once through presenter.protocolSelection and lets the user mark
 * exactly one entry as checked. Results arrive in selectionProtocol, which shows an empty view for
 * null or empty data and otherwise replaces the adapter's data.
 */
package com.dw.chopsticksdoctor.ui.person.sign

import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.dw.chopsticksdoctor.R
import com.dw.chopsticksdoctor.adapter.sign.SignProtocolAdapter
import com.dw.chopsticksdoctor.bean.response.SignProtocol
import com.dw.chopsticksdoctor.iview.PersonContract
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract
import com.dw.chopsticksdoctor.utils.RecyclerViewUtil
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.rxmvp.basemvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_sign_protocol.*

/**
 * 签约协议列表
 */
class SignProtocolActivity : BaseMvpActivity<PersonContract.SignProtocolView, PersonPresenterContract.SignProtocolPresenter>(),
        PersonContract.SignProtocolView {

    // Created lazily on first access, so it exists whichever of initView or initListener touches
    // it first.
    private val signProtocolAdapter: SignProtocolAdapter by lazy {
        SignProtocolAdapter(ArrayList<SignProtocol>())
    }

    override fun initPresenter(): PersonPresenterContract.SignProtocolPresenter = PersonPresenterContract.SignProtocolPresenter()

    override fun initView() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Rows are separated by a 0.6dp divider, converted to pixels, in the background color.
        recyclerView.addItemDecoration(DividerDecoration(ContextCompat.getColor(context, R.color.colorBackGround), SizeUtils.dp2px(0.6f)))
        recyclerView.adapter = signProtocolAdapter
        presenter.protocolSelection()
    }

    override fun initListener() {
        signProtocolAdapter.setOnItemClickListener { adapter, view, position ->
            for (index in 0 until signProtocolAdapter.data.size) {
                // Single choice: on a 4-item list, tapping position 2 leaves the flags as false,
                // false, true, false, and tapping the checked row again keeps it checked.
                signProtocolAdapter.data[index].isChecked = index == position
            }
            // The whole list is redrawn because the old and new checked rows can be anywhere.
            signProtocolAdapter.notifyDataSetChanged()
        }
    }

    override fun initData() {

    }

    override fun getContentViewId(): Int {
        return R.layout.activity_sign_protocol
    }

    override fun selectionProtocol(data: List<SignProtocol>?) {
        if (data == null || data.isEmpty()) {
            signProtocolAdapter.emptyView = RecyclerViewUtil.getEmptyView(context, recyclerView)
        } else {
            signProtocolAdapter.setNewData(data)
        }

    }


}
