/*
 * Holds a mutable list of trading record items and a total, defaulting to empty and zero.
 */
package com.dw.chopsticksdoctor.bean.response

data class TradingRecord(
    val items: MutableList<TradingRecordItem> = mutableListOf(),
    val total: Int = 0
)
