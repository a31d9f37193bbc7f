/*
 * Mutable data class of seven nullable strings, all null by default; isCheck is a String, not a
 * Boolean.
 */
package com.xf.activity.bean

data class AddCourseBean (
    var courseid: String? = null,
    var cname: String? = null,
    var minimg: String? = null,
    var tname: String? = null,
    var position: String? = null,
    var tnameposition: String? = null,
    var isCheck: String? = null
)
