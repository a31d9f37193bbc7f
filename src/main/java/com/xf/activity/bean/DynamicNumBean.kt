/*
 * Holds three optional text values, each null unless a value is supplied.
 */
package com.xf.activity.bean

data class DynamicNumBean(
    val size: String? = null,
    val times: String? = null,
    val user_can_send_count: String? = null
)
