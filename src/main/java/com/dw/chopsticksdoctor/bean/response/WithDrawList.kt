/*
 * Holds one response's withdrawal items and total, defaulting to empty and zero.
 */
package com.dw.chopsticksdoctor.bean.response

data class WithDrawList(val items: List<WithDrawItem> = mutableListOf(),
                        val total: Int = 0)
