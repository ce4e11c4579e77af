/*
 * Shows a paged list of the current user's trading records, pairing a swipe-to-refresh layout with
 * an adapter's load-more hook. Both gestures, and the first load in initView, call the presenter
 * with the user's doctor_id and org_id plus a refresh flag: true reloads from the start, false
 * asks for the next page. The presenter answers through tradingRecordSuccess or
 * tradingRecordFailed with that same flag, and RecyclerViewUtil then decides whether to replace or
 * append rows.
 */
package com.dw.chopsticksdoctor.ui.mine.account

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView

import com.dw.chopsticksdoctor.R
import com.dw.chopsticksdoctor.UserManager
import com.dw.chopsticksdoctor.adapter.account.TradingRecordAdapter
import com.dw.chopsticksdoctor.bean.response.TradingRecord
import com.dw.chopsticksdoctor.bean.response.TradingRecordItem
import com.dw.chopsticksdoctor.iview.AccountContract
import com.dw.chopsticksdoctor.presenter.AccountPresenterContract
import com.dw.chopsticksdoctor.utils.RecyclerViewUtil
import com.rxmvp.basemvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_trading_record.*

class TradingRecordActivity : BaseMvpActivity<AccountContract.TradingRecordView, AccountPresenterContract.TradingRecordresenter>()
    , AccountContract.TradingRecordView {
    // Created in initView; initListener registers load-more on it, so initView must run first or
    // the lateinit access throws.
    private lateinit var tradingRecordAdapter : TradingRecordAdapter

    override fun initPresenter(): AccountPresenterContract.TradingRecordresenter {
        return AccountPresenterContract.TradingRecordresenter()
    }

    override fun initData() {

    }

    override fun initView() {
        // Starts with an empty list; rows arrive only through RecyclerViewUtil.onSuccess once the
        // presenter replies.
        tradingRecordAdapter = TradingRecordAdapter(ArrayList<TradingRecordItem>()).also {
             RecyclerViewUtil.initRecyclerView(recyclerView,refreshLayout,it)
        }
        presenter.tradingRecord(UserManager.getInstance().user.doctor_id,UserManager.getInstance().user.org_id,true)
    }

    override fun initListener() {

        refreshLayout.setOnRefreshListener {
            // Turns off load-more while the first page reloads, so a scroll to the bottom cannot
            // start a second request.
            tradingRecordAdapter.setEnableLoadMore(false)
            presenter.tradingRecord(UserManager.getInstance().user.doctor_id,UserManager.getInstance().user.org_id,true)
        }
        tradingRecordAdapter.setOnLoadMoreListener({
            presenter.tradingRecord(UserManager.getInstance().user.doctor_id,UserManager.getInstance().user.org_id,false)
        }, recyclerView)

    }



    override fun hideLoading() {
        super.hideLoading()
        // Safe call because the synthetic view reference can be null if the layout is gone when
        // loading ends.
        refreshLayout?.isRefreshing = false
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_trading_record
    }



    /**
     * 获取交易记录
     */
    override fun tradingRecordSuccess(data: TradingRecord, refresh: Boolean) {
        // Passes only data.items and forwards refresh, so a pull-to-refresh result replaces the
        // list and a load-more result adds to it.
        RecyclerViewUtil.onSuccess(tradingRecordAdapter,data.items,recyclerView,refreshLayout,refresh)
    }

    override fun tradingRecordFailed(refresh: Boolean) {
        RecyclerViewUtil.onFailed(tradingRecordAdapter,refreshLayout,refresh)
    }

}
