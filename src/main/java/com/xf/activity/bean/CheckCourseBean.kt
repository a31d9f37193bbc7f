/*
 * Holds a single optional isCheck flag, stored as a String rather than a Boolean.
 */
package com.xf.activity.bean

data class CheckCourseBean(
    val isCheck: String? = null
)
