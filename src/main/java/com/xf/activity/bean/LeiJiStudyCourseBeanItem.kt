/*
 * Describes one course entry: every field is nullable text defaulting to null, and only state can
 * change after construction.
 */
package com.xf.activity.bean

data class LeiJiStudyCourseBeanItem(
    val cname: String? = null,
    val courseid: String? = null,
    val isauth: String? = null,
    val minimg: String? = null,
    var state: String? = null,
    val tnameposition: String? = null,
    val course_type:String? =null,
    val course_type_word:String? =null,
    val course_icon:String? =null
)
