package com.dw.chopsticksdoctor.bean.response

import java.io.Serializable

/**
 * 积分账户信息. Serializable: it is handed to the withdraw screen whole. balance is the 筷子币
 * balance in yuan; integral_value is what the points are worth in yuan (integral / integral_rate).
 * The payout accounts are empty until bound; binding one sets it here too.
 */
data class AccountInformation(
    var balance: Double = 0.0,
    var integral: Int = 0,
    var integral_rate: Int = 0,
    var integral_value: Int = 0,
    var alipay_account: String = "",
    var wechat_account: String = "",
    var bank_card: String = "",
    var bank_account: String = "",
    var bank_name: String = ""
) : Serializable
