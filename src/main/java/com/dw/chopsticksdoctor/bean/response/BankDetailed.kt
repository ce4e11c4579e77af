/*
 * Holds one bank card record; each field has a default, so absent values become empty strings,
 * zero, or a null id.
 */
package com.dw.chopsticksdoctor.bean.response

data class BankDetailed(
    val bank_code: String = "",
    val bank_name: String = "",
    val cank_coding: String = "",
    val card_class: String = "",
    val card_length: String = "",
    val card_name: String = "",
    val card_number_field: String = "",
    val card_number_verif_length: Int =0,
    val id: String?=null
)
