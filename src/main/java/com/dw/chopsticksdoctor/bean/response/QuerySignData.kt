/*
 * Holds one response record as read-only strings about a person, their doctor, organization, team
 * and service pack.
 */
package com.dw.chopsticksdoctor.bean.response

/**
 * All eighteen properties default to empty strings, so Kotlin also generates a no-argument
 * constructor.
 */
data class QuerySignData(
    val applica_status: String="",
    val doctor_id: String="",
    val doctor_name:String="",
    val doctor_phone:String="",
    val doctor_pid:String="",
    val idcard: String="",
    val idcard_type: String="",
    val name: String="",
    val org_id: String="",
    val org_name: String="",
    val org_pid:String="",
    val phone: String="",
    val pid: String="",
    val service_pack_id:String="",
    val siteid: String="",
    val team_id: String="",
    val team_name: String="",
    val team_pid:String="",


    ) {
}
