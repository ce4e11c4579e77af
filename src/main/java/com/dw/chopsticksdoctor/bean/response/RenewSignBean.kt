package com.dw.chopsticksdoctor.bean.response

/**
 * 续签
 */
data class RenewSignBean(
    var doctor_id: String = "",                 //医生id
    var id_card: String = "",                   //身份证号
    var id_card_type: String = "",              //身份证类型
    var is_face_sign: String = "",              //是否当面签约
    var org_bid: String = "",                   //医生所属机构组织id
    var org_id: String = "",                    //签约机构id
    var protocol_expiration_time: String = "",  //协议到期时间
    var register_id: String = "",               // 个人登记号 身份证
    var report_id: String = "",                 //报告单id
    var roleInfo: String = "",                  //医生角色
    var service_pack_json: String = "",         //已选服务包
    var siteid: String = "",                    //服务包id
    var snigid: String = "",                    //基层签约的mpi
    var effective_time_agreement: String = "",  //签约协议生效时间
    var team_id: String = "",                   //续签团队id
)
