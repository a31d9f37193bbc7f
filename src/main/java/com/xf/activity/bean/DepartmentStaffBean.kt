/*
 * Immutable data holder; every property is a nullable String defaulting to null, so it can be
 * built with no arguments.
 */
package com.xf.activity.bean

data class DepartmentStaffBean(
    val avart: String? = null,
    val course_num: String? = null,
    val id: String? = null,
    val is_manage: String? = null,
    val isok: String? = null,
    val position: String? = null,
    val realname: String? = null

)
