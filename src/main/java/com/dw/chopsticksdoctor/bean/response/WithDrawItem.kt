/*
 * Holds one transaction record with its bank, audit, transfer and organisation fields, all
 * read-only. Every field has a default, so a record can be built with any subset of values, and
 * Serializable lets Java serialization carry the whole record.
 */
package com.dw.chopsticksdoctor.bean.response

import java.io.Serializable

/**
 * Apart from the two Any? accounts, which default to null, every field is non-null: strings start
 * empty, state at 0 and conversion_value at 0.0.
 */
data class WithDrawItem(
    val ID: String = "",
    val alipay_account: Any? = null,
    val audit_name: String = "",
    val audit_time: String = "",
    val auditor_id: String = "",
    val bank_account: String = "",
    val bank_card: String = "",
    val bank_type: String = "",
    val conversion_value: Double = 0.0,
    val org_id: String = "",
    val org_name: String = "",
    val registr_time: String = "",
    val return_receipt: String = "",
    val siteid: String = "",
    val siteid_name: String = "",
    val state: Int = 0,
    val transaction_category: String = "",
    val transaction_id: String = "",
    val transaction_instructions: String = "",
    val transaction_name: String = "",
    val transaction_type: String = "",
    val transaction_volume: String = "",
    val transfer_time: String = "",
    val transferor_id: String = "",
    val transferor_name: String = "",
    val wechat_account: Any? = null
) : Serializable
