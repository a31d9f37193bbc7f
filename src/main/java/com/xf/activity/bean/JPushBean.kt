/*
 * Holds a push message's jump target, title and text; Gson maps the capitalised JSON keys onto
 * these properties.
 */
package com.xf.activity.bean

import com.google.gson.annotations.SerializedName

/**
 * JumpTime and JumpTitle lack SerializedName, so Gson matches them by their property names as
 * written.
 */
data class JPushBean(
    @SerializedName("JumpContent") val jumpContent: String? = null,
    @SerializedName("JumpId") val jumpId: String? = null,
    val JumpTime: String? = null,
    val JumpTitle: String? = null,
    @SerializedName("JumpType") val jumpType: String? = null,
    @SerializedName("JumpUrl") val jumpUrl: String? = null,
    val title: String? = null,
    val content: String? = null,
    val leixin: String? = null,
    val course_position: String? = null
)
