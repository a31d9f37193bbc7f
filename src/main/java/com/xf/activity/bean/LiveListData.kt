/*
 * Holds one row of a live list, with all times kept as strings; share_auth can be null even though
 * it defaults to false.
 */
package com.xf.activity.bean

data class LiveListData(
    val day: String? = null,
    val end_time: String? = null,
    val id: String? = null,
    val img: String? = null,
    val live: String? = null,
    val publisher: String? = null,
    val start_time: String? = null,
    val title: String? = null,
    val type: String? = null,

    val share_auth:Boolean ?= false
)
