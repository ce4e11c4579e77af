/*
 * Holds a role id and a role-doctor link id, both mutable and empty by default.
 */
package com.dw.chopsticksdoctor.bean.response

class SignRole {
    /**
     * 分配角色
     */
    var roleId = ""
    /**
     * 角色-医生关联ID
     */
    var rpId = ""
}
