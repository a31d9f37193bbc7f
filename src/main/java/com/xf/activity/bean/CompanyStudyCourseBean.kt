/*
 * Wraps an optional AuthCourse list, where null and an empty list stay distinct.
 */
package com.xf.activity.bean

data class CompanyStudyCourseBean(
    val authCourseList: List<AuthCourse>? = null
)
