/*
 * Carries one site parameter record, and every field is a required, non-null string with no
 * default.
 */
package com.dw.chopsticksdoctor.bean.response

data class SiteFamilySystem(
    val id: String,
    val parameter_name: String,
    val parameter_description: String,
    val parameter_values: String,
    val apply: String,
    val siteid: String
)
