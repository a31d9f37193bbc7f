/*
 * Holds one course record as eight nullable strings that all default to null, so the record can be
 * built with any of them left unset.
 */
package com.xf.activity.bean

data class CourseSearchResultBean(
    var content: String? = null,
    var id: String? = null,
    var img: String? = null,
    var name: String? = null,
    var times: String? = null,
    var tname: String? = null,
    var type: String? = null,
    var course_position: String? = null
)
