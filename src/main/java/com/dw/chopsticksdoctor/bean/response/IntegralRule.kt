package com.dw.chopsticksdoctor.bean.response

//积分规则
data class IntegralRule(
    val items: List<IntegralRuleItem> = mutableListOf(),
    val total: Int=0
)
