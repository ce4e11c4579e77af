package com.dw.chopsticksdoctor.bean.response

/**
 * 交易记录: one row of TradingRecord. transaction_volume carries its sign ("+30.00" income,
 * "-100.00" spending).
 */
data class TradingRecordItem(
    val transaction_name: String = "",
    val transaction_volume: String = "",
    val registr_time: String = ""
)
