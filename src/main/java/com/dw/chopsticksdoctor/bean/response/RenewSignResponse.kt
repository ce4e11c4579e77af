package com.dw.chopsticksdoctor.bean.response

/**
 * 订单支付响应实体类
 */
data class RenewSignResponse(
    val order_number: String = "",     //订单编号
    val status: String = "",           //	是	是否当面签约：1是；2否
    val total_price: String = ""       //套餐服务价格
)
