/*
 * Groups a course catalog's lessons, its lecturer and its recommended courses into nested data
 * classes. Every property is nullable with a default, so each class can be built with no arguments
 * and any part left unset stays null.
 */
package com.xf.activity.bean

import java.util.ArrayList

data class CourseCatalogBean(
    var courseList: ArrayList<Course>? = null,
    var lecturerData: LecturerData? = null,
    var recommendList: ArrayList<Recommend>? = null
) {
    /**
     * Only isFirst has a non-null default, false; durations, watch times and flags are all held as
     * strings.
     */
    data class Course(
        var isFirst: Boolean? = false,
        var cid: String? = null,
        var completed: String? = null,
        var describe: String? = null,
        var isSee: String? = null,
        var long_time: String? = null,
        var looktime: String? = null,
        var name: String? = null,
        var looktime_word: String? = null
    )

    data class LecturerData(
        var tid: String? = null,
        var timg: String? = null,
        var tname: String? = null,
        var tposition: String? = null
    )

    /**
     * The last four properties are val, so they can be set only when the object is constructed.
     */
    data class Recommend(
        var cid: String? = null,
        var iosMoney: String? = null,
        var minimg: String? = null,
        var money: String? = null,
        var name: String? = null,
        var tname: String? = null,
        var studyNumber: String? = null,
        val course_type: String? = null,
        val course_type_word: String? = null,
        val course_icon: String? = null,
        val course_position: String? = null
    )
}
