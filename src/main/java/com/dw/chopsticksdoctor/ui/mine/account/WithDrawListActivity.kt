/*
 * Shows a paged list of withdrawal records for the logged-in user's doctor_id. The first load,
 * swipe-to-refresh and load-more all call presenter.withListDraw with the same doctor_id. The
 * first load and refresh pass true, and load-more passes false. The presenter answers through
 * withDrawListSuccess or withDrawListFailed, which hand the adapter, views and that flag to
 * RecyclerViewUtil. Tapping a row opens WithDrawDetailsActivity with the tapped item.
 */
package com.dw.chopsticksdoctor.ui.mine.account

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import com.dw.chopsticksdoctor.R
import com.dw.chopsticksdoctor.UserManager
import com.dw.chopsticksdoctor.adapter.account.WithDrawListAdapter
import com.dw.chopsticksdoctor.bean.response.WithDrawList
import com.dw.chopsticksdoctor.iview.AccountContract
import com.dw.chopsticksdoctor.presenter.AccountPresenterContract
import com.dw.chopsticksdoctor.utils.RecyclerViewUtil
import com.rxmvp.basemvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_with_draw_list.*

/**
 * 提现列表
 */
class WithDrawListActivity : BaseMvpActivity<AccountContract.WithDrawListView, AccountPresenterContract.WithListDrawPresenter>(),
        AccountContract.WithDrawListView {
    override fun initPresenter(): AccountPresenterContract.WithListDrawPresenter = AccountPresenterContract.WithListDrawPresenter()

    // This is lateinit, so initView must assign it before initListener registers listeners on it,
    // or that access throws.
    private lateinit var drawListAdapter: WithDrawListAdapter

    override fun initView() {
        drawListAdapter = WithDrawListAdapter(ArrayList())
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setColorSchemeColors(
                ContextCompat.getColor(activity, R.color.colorTextGoodOrange),
                ContextCompat.getColor(activity, R.color.colorAccent)
        )

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = drawListAdapter

        // The initial request passes refresh = true, the same as a pull-to-refresh, so the first
        // page is handled as a fresh list.
        presenter.withListDraw(UserManager.getInstance().user.doctor_id, true)
    }

    override fun initListener() {

        drawListAdapter.setOnLoadMoreListener({
            presenter.withListDraw(UserManager.getInstance().user.doctor_id, false)
        }, recyclerView)
        refreshLayout.setOnRefreshListener {
            // Load-more is switched off before a full reload so a next-page request isn't
            // triggered while the list is being reloaded.
            drawListAdapter.setEnableLoadMore(false)
            presenter.withListDraw(UserManager.getInstance().user.doctor_id, true)
        }

        drawListAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this, WithDrawDetailsActivity::class.java)
            // The detail screen reads the record from the "value" extra, so this key must match
            // what WithDrawDetailsActivity expects.
            intent.putExtra("value", drawListAdapter.getItem(position))
            backHelper.forward(intent)
        }
    }

    override fun hideLoading() {
        super.hideLoading()
        // Stopping the spinner here clears it after any request ends, whether it succeeded or
        // failed.
        refreshLayout?.isRefreshing = false
    }

    override fun initData() {

    }

    override fun getContentViewId(): Int {
        return R.layout.activity_with_draw_list
    }

    override fun withDrawListSuccess(data: WithDrawList, refresh: Boolean) {
        // Only data.items reaches the adapter; refresh tells RecyclerViewUtil whether this
        // response came from a reload or a load-more.
        RecyclerViewUtil.onSuccess(drawListAdapter, data.items, recyclerView, refreshLayout, refresh)
    }

    override fun withDrawListFailed(refresh: Boolean) {
        RecyclerViewUtil.onFailed(drawListAdapter, refreshLayout, refresh)
    }
}
