package com.dw.chopsticksdoctor.bean.response

import java.io.Serializable

/**
 * 积分账户信息. Serializable: it is handed to the withdraw screen whole.
 */
class AccountInformation : Serializable
