/*
 * Holds a doctor's ids, name and role as mutable strings that default to empty.
 */
package com.dw.chopsticksdoctor.bean.response

data class DefaultDoctor(
    var doctor_bid: String = "",
    var doctor_id: String = "",
    var doctor_name: String = "",
    var roles_id: String = ""
)
