/*
 * Presenters that send the account, bank card, withdrawal and trading record requests and report
 * each result to the matching AccountContract view. Each call builds a service through
 * ServiceFactory, applies DefaultTransformer and subscribes an RxSubscriber bound to mView. Its
 * onNext or onError passes the result on only while mView is non-null. The three paged presenters
 * keep a pageindex that a refresh resets to 1 and that each page handed to a view moves up by one.
 * Callers therefore ask for the first page with refresh true and for later pages with false.
 */
package com.dw.chopsticksdoctor.presenter

import android.text.TextUtils
import com.dw.chopsticksdoctor.api.FactoryInters
import com.dw.chopsticksdoctor.bean.response.AccountInformation
import com.dw.chopsticksdoctor.bean.response.BankDetailed
import com.dw.chopsticksdoctor.bean.response.IntegralRule
import com.dw.chopsticksdoctor.bean.response.ModuleGetIntegral
import com.dw.chopsticksdoctor.bean.response.SiteFamilySystem
import com.dw.chopsticksdoctor.bean.response.TradingRecord
import com.dw.chopsticksdoctor.bean.response.WithDrawList
import com.dw.chopsticksdoctor.iview.AccountContract
import com.dw.chopsticksdoctor.utils.RecyclerViewUtil
import com.rxmvp.basemvp.BasePresenter
import com.rxmvp.http.ServiceFactory
import com.rxmvp.http.exception.ApiException
import com.rxmvp.subscribers.RxSubscriber
import com.rxmvp.transformer.DefaultTransformer

interface AccountPresenterContract {

    class InquireIntegralPresenter : BasePresenter<AccountContract.MyAccountView>() {
        /**
         * Next page of integral rules to request. It starts at 1 and changes only in
         * getIntegralRuleItems.
         */
        var pageindex = 1
        // 查询积分账户信息
        fun inquireAccountIntegral(pid: String) {
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters::class.java)
                .getAccountInformation(pid)
                .compose(DefaultTransformer())
                .subscribe(object : RxSubscriber<AccountInformation?>(mView, false) {
                    override fun onNext(t: AccountInformation?) {
                        // A null body still reaches the view, which accepts AccountInformation?.
                        mView?.getAccountInformation(t)
                    }
                })
        }

        // 積分規則
        fun getIntegralRuleItems(refresh: Boolean) {
            // A refresh restarts paging. For example, after pages 1 and 2 have loaded, pageindex
            // is 3, and a refresh drops it back to 1.
            if (refresh)
                pageindex = 1
            val map = mutableMapOf<String, Any>()
            map["scenetype"] = "2"
            // The value is copied into the map now, so the request carries the page number from
            // before the increment in onNext.
            map["pageindex"] = pageindex
            map["pagesize"] = RecyclerViewUtil.PAGE_SIZE
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters::class.java)
                .getIntegralRuleItems(map)
                .compose(DefaultTransformer())
                .subscribe(object : RxSubscriber<IntegralRule>(mView, false) {
                    override fun onNext(data: IntegralRule) {
                        mView?.let {
                            // The increment runs before the view callback. A view that asks for
                            // more from inside getIntegralRuleSuccess therefore already gets the
                            // next page. On error the index stays the same, so the next
                            // non-refresh call asks for the same page again.
                            pageindex++
                            it.getIntegralRuleSuccess(data, refresh)
                        }
                    }

                    override fun onError(ex: ApiException?) {
                        // super.onError keeps RxSubscriber's own error handling before the view is
                        // told.
                        super.onError(ex)
                        mView?.getIntegralRuleFailed(refresh)
                    }
                })
        }

        // 觸發模塊積分
        fun doIntergralMoudle(scene_code: Int) {
            val map = mutableMapOf<String, Any>()
            // scene_code is sent as an Int, while scenetype above is sent as a string.
            map["scene_code"] = scene_code
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters::class.java)
                .moduleGetIntegral(map)
                .compose(DefaultTransformer())
                .subscribe(object : RxSubscriber<ModuleGetIntegral>(mView, true) {
                    override fun onNext(data: ModuleGetIntegral) {
                        mView?.doMoudleSuccess(data)
                    }
                })
        }
    }

    class BindAccountPresenter : BasePresenter<AccountContract.BindAccountView>() {
        // 簽約銀行卡
        fun bindDoctorAccount(map: MutableMap<String, Any>, type: Int, account: String) {
            // The caller builds the whole request body, and nothing is added to the map here.
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters::class.java)
                .bindDoctorAccount(map)
                .compose(DefaultTransformer())
                .subscribe(object : RxSubscriber<Any?>(mView, true) {
                    // The response body is ignored. type and account are handed back unchanged on
                    // success.
                    override fun onNext(t: Any?) {
                        mView?.bindSuccess(type, account)
                    }
                })
        }
    }

    class BanksDetailedPresenter : BasePresenter<AccountContract.BanksDetailedView>() {
        // 查詢開戶名、銀行所在城市
        fun getBanksDetailed(card: String) {
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters::class.java)
                .getBankDetailed(card)
                .compose(DefaultTransformer())
                .subscribe(object : RxSubscriber<BankDetailed?>(mView, true) {
                    override fun onNext(data: BankDetailed?) {
                        // A null body never reaches the view. Because onError is not overridden
                        // here, the view gets no failure callback from this presenter either.
                        data?.let {
                            mView?.getBanksDetailedSuccess(it)
                        }
                    }
                })
        }
    }

    class WithDrawPresenter : BasePresenter<AccountContract.WithDrawView>() {
        //提交提現申請
        fun withDraw(map: MutableMap<String, Any>) {
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters::class.java)
                .withDraw(map)
                .compose(DefaultTransformer())
                .subscribe(object : RxSubscriber<Any?>(mView, true) {
                    override fun onNext(data: Any?) {
                        // Success ignores the response body, and the view only learns that the
                        // request went through.
                        mView?.withDrawSuccess()
                    }

                    override fun onError(ex: ApiException?) {
                        super.onError(ex)
                        // The view is told after RxSubscriber's own error handling, with no error
                        // details passed on.
                        mView?.withDrawFailed()
                    }
                })
        }

        // 查詢提現系統設置
        fun getSiteFamilySystem(id: String) {
            // Unlike every other call in this file, this one uses the createService overload
            // without ServiceFactory.API_V2.
            ServiceFactory.createService(FactoryInters::class.java)
                .getSiteFamilySystem(id)
                .compose(DefaultTransformer())
                .subscribe(object : RxSubscriber<List<SiteFamilySystem>?>(mView, false) {
                    override fun onNext(data: List<SiteFamilySystem>?) {
                        // A null list is passed on unchanged, so the view must handle it.
                        mView?.getSiteFamilySystemSuccess(data)
                    }

                    override fun onError(ex: ApiException?) {
                        super.onError(ex)
                        mView?.getSiteFamilySystemFailed()
                    }
                })
        }
    }

    class WithListDrawPresenter : BasePresenter<AccountContract.WithDrawListView>() {
        /**
         * Next page of the withdrawal list, kept in the same way as in InquireIntegralPresenter.
         */
        var pageindex = 1
        // 查詢我的提現列表
        fun withListDraw(raderID: String, refresh: Boolean) {
            if (refresh)
                pageindex = 1
            val map = mutableMapOf<String, Any>()
            map["raderID"] = raderID
            // The page number is read before the request goes out, and onNext only raises it after
            // a page arrives.
            map["pageindex"] = pageindex
            map["pagesize"] = RecyclerViewUtil.PAGE_SIZE
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters::class.java)
                .withListDraw(map)
                .compose(DefaultTransformer())
                .subscribe(object : RxSubscriber<WithDrawList?>(mView, true) {
                    override fun onNext(data: WithDrawList?) {
                        // A null page neither moves pageindex up nor reaches the view. The next
                        // non-refresh call then asks for the same page.
                        data?.let { list ->
                            mView?.let {
                                // The index moves up before withDrawListSuccess, so a follow-up
                                // request made from inside that callback asks for the next page.
                                pageindex++
                                it.withDrawListSuccess(list, refresh)
                            }
                        }
                    }

                    override fun onError(ex: ApiException?) {
                        super.onError(ex)
                        // The refresh flag tells the view whether a reload or a next-page load
                        // failed.
                        mView?.withDrawListFailed(refresh)
                    }
                })
        }
    }

    class TradingRecordresenter : BasePresenter<AccountContract.TradingRecordView>() {
        /**
         * Next page of trading records, reset by a refresh and moved up after each delivered page.
         */
        var pageindex = 1
        // 查询交易记录
        fun tradingRecord(raderID: String, orgid: String, refresh: Boolean) {
            if (refresh)
                pageindex = 1
            val map = mutableMapOf<String, Any>()
            // Both ids are always put in the map, so an empty id is still sent under its key.
            map["raderID"] = if (TextUtils.isEmpty(raderID)) "" else raderID
            map["orgid"] = if (TextUtils.isEmpty(orgid)) "" else orgid
            map["pageindex"] = pageindex
            map["pagesize"] = RecyclerViewUtil.PAGE_SIZE
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters::class.java)
                .getTradingRecord(map)
                .compose(DefaultTransformer())
                .subscribe(object : RxSubscriber<TradingRecord>(mView, true) {
                    override fun onNext(data: TradingRecord) {
                        mView?.let {
                            // Unlike withListDraw, onNext takes a non-null TradingRecord, so only
                            // a detached view stops the increment.
                            pageindex++
                            it.tradingRecordSuccess(data, refresh)
                        }
                    }
                    override fun onError(ex: ApiException?) {
                        super.onError(ex)
                        // A failure leaves pageindex unchanged, so the same page is asked for on
                        // the next non-refresh call.
                        mView?.tradingRecordFailed(refresh)
                    }
                })
        }
    }
}
