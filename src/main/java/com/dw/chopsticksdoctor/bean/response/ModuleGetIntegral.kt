package com.dw.chopsticksdoctor.bean.response

/**
 * 模块积分: the answer to triggering a module's points: the rule that gave them and the
 * account's points after it.
 */
data class ModuleGetIntegral(
    val rule_name: String = "",
    val integral: Int = 0,
    val total_integral: Int = 0
)
