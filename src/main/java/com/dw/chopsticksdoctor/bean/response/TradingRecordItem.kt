package com.dw.chopsticksdoctor.bean.response

/**
 * 交易记录: one row of TradingRecord.
 */
class TradingRecordItem
