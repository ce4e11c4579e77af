package com.dw.chopsticksdoctor.bean.response

/**
 * 积分规则: one row of IntegralRule.
 */
class IntegralRuleItem
