/*
 * Holds one dated entry; every field is nullable and defaults to null.
 */
package com.xf.activity.bean

data class StudyDetailMore(
    val date: String? = null,
    val memberCount: Int? = null,
    val studyHour: Float? = null,
    val yearMonth:String? = null
)
