package com.dw.chopsticksdoctor.bean.response

/**
 * 模块积分: the answer to triggering a module's points.
 */
class ModuleGetIntegral
