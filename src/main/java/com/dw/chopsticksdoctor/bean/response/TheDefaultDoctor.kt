/*
 * Bundles default doctors, roles and one Teams value, and only teams must be supplied.
 */
package com.dw.chopsticksdoctor.bean.response

data class TheDefaultDoctor(
    val default_doctor: List<DefaultDoctor> = listOf(),
    val roles: List<Role> = listOf(),
    val teams: Teams,

    )
