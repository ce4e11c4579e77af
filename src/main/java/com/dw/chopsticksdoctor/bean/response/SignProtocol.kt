/*
 * Holds one report's id and name, plus a mutable checked flag that starts false.
 */
package com.dw.chopsticksdoctor.bean.response

data class SignProtocol(
    var isChecked: Boolean = false,
    val report_id: String = "",
    val report_name: String = ""
)
