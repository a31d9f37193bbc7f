/*
 * Wraps a single nullable string field, cid, which defaults to null.
 */
package com.xf.activity.bean

data class JSONCourseBean(
    val cid: String? = null
)
