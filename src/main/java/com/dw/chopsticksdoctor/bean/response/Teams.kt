/*
 * Holds a team's bid, id and name, all mutable and defaulting to empty strings.
 */
package com.dw.chopsticksdoctor.bean.response

data class Teams(
    var team_bid: String="",
    var team_id: String="",
    var team_name: String=""
)
