package com.dw.chopsticksdoctor.bean.response

/**
 * 医生角色
 */
data class Role(
    var id: String = "",
    var roles_name: String = "",        //角色名称
)
