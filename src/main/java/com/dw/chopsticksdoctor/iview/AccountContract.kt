/*
 * Declares the callbacks that the account presenters call once their requests finish, with one
 * view interface per screen and each one extending BaseView. Every paged result and failure
 * carries the same refresh flag that the request was made with.
 */
package com.dw.chopsticksdoctor.iview

import com.dw.chopsticksdoctor.bean.response.AccountInformation
import com.dw.chopsticksdoctor.bean.response.BankDetailed
import com.dw.chopsticksdoctor.bean.response.IntegralRule
import com.dw.chopsticksdoctor.bean.response.ModuleGetIntegral
import com.dw.chopsticksdoctor.bean.response.SiteFamilySystem
import com.dw.chopsticksdoctor.bean.response.TradingRecord
import com.dw.chopsticksdoctor.bean.response.WithDrawList
import com.rxmvp.basemvp.BaseView

interface AccountContract {
    interface MyAccountView : BaseView {
        // 积分账户信息
        fun getAccountInformation(ai: AccountInformation?)

        // 积分规则
        fun getIntegralRuleSuccess(data: IntegralRule, refresh: Boolean)

        /**
         * Gets the refresh flag of the failed request, so the view can tell a failed reload from a
         * failed next page.
         */
        fun getIntegralRuleFailed(refresh: Boolean)

        // 触发模块积分
        fun doMoudleSuccess(data: ModuleGetIntegral)
    }

    /**
     * bindSuccess receives the type and account that the caller passed to bindDoctorAccount, not
     * values read from the response.
     */
    interface BindAccountView : BaseView {
        // 签约银行卡
        fun bindSuccess(type: Int, account: String)
    }

    interface BanksDetailedView : BaseView {
        // 查询开户名、银行所属城市
        fun getBanksDetailedSuccess(data: BankDetailed)
    }

    interface WithDrawView : BaseView {
        // 提交提现申请
        fun withDrawSuccess()

        fun withDrawFailed()

        /**
         * The list may be null, because the presenter forwards the response exactly as it arrives.
         */
        fun getSiteFamilySystemSuccess(data: List<SiteFamilySystem>?)

        fun getSiteFamilySystemFailed()
    }

    interface WithDrawListView : BaseView {
        // 获取提现列表
        fun withDrawListSuccess(data: WithDrawList, refresh: Boolean)

        /**
         * withDrawListFailed gets no error details. Only the refresh flag of the request is passed
         * in.
         */
        fun withDrawListFailed(refresh: Boolean)
    }

    interface TradingRecordView : BaseView {
        // 交易记录
        fun tradingRecordSuccess(data: TradingRecord, refresh: Boolean)

        fun tradingRecordFailed(refresh: Boolean)
    }
}
