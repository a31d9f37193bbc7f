/*
 * Mutable holder for id, name and num, all nullable strings; num is text, not a number.
 */
package com.xf.activity.bean

data class AddCourseBarBean(
    var id: String? = null,
    var name: String? = null,
    var num: String? = null
)
