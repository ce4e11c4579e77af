/*
 * Carries a single integer tab position, which defaults to 0 when omitted.
 */
package com.dw.chopsticksdoctor.bean.response

data class SetCurrentTab(val position: Int = 0)
