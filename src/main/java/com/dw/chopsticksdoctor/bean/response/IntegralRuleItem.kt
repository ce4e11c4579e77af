package com.dw.chopsticksdoctor.bean.response

/**
 * 积分规则: one row of IntegralRule, the points a scene gives, at most daily_limit times a day.
 */
data class IntegralRuleItem(
    val rule_name: String = "",
    val integral: Int = 0,
    val daily_limit: Int = 0,
    val description: String = ""
)
