/*
 * Holds one jump entry's titles, icons, images, links and live timing, as parsed from JSON by
 * Gson.
 */
package com.xf.activity.bean

import com.google.gson.annotations.SerializedName

/**
 * Annotated properties bind capitalized JSON keys, and unannotated ones bind keys spelled exactly
 * as named; since every parameter has a default, any missing key keeps that default.
 */
data class NewBean(
        @SerializedName("JumpContent") val jumpContent: String? = null,
        @SerializedName("JumpIcon") val jumpIcon: String? = null,
        @SerializedName("JumpIconTitle") val jumpIconTitle: String? = null,
        val JumpId: String? = null,
        @SerializedName("JumpImg") val jumpImg: String? = null,
        val JumpUrl: String? = null,
        @SerializedName("JumpTime") val jumpTime: String? = null,
        @SerializedName("JumpTitle") val jumpTitle: String? = null,
        @SerializedName("JumpType") val jumpType: String? = null,
        val course_position: String? = null,
        @SerializedName("LiveTime") val liveTime: String? = null,
        val live: Boolean? = false)
