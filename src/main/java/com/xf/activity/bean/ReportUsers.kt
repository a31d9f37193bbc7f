/*
 * Wraps a nullable list of ReportUser entries in one object.
 */
package com.xf.activity.bean

data class ReportUsers(
        val users: List<ReportUser>? = null
)
