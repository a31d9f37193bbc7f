package com.xf.activity.bean

/**
 * One released version: hao is the version number, v_content its notes in HTML.
 */
data class HistoryVersionBean(
    val vid: String? = null,
    val hao: String? = null,
    val v_content: String? = null
)
