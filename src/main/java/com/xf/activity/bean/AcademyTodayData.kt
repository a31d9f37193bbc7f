/*
 * Holds six nullable string fields for one member, each defaulting to null.
 */
package com.xf.activity.bean

data class AcademyTodayData(
    val avart: String? = null,
    val memberid: String? = null,
    val minute: String? = null,
    val position: String? = null,
    val realname: String? = null,
    val wind: String? = null
)
