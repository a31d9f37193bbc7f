/*
 * Holds a notification's id, text, nested extras and display codes; missing fields stay null.
 */
package com.xf.activity.bean

data class JPushNoticeBean(
    val msg_id: Long? = null,
    val n_content: String? = null,
    val n_extras: NExtras? = null,
    val n_title: String? = null,
    val rom_type: Int? = null,
    val show_type: Int? = null
)
