/*
 * Holds a name, image, labels, position, study count and two ids, plus a nested list of
 * CourseData; both lists are ArrayList vars, so callers can add to them in place.
 */
package com.xf.activity.bean

/**
 * Every field defaults to null, so a no-argument instance is valid.
 */
data class TeacherManagerBean(
     var courseData: ArrayList<CourseData>? = null,
     var img: String? = null,
     var lables: ArrayList<String>? = null,
     var name: String? = null,
     var position: String? = null,
     var studyNum: String? = null,
     var tid: String? = null,
     var uid: String? = null
) {
    /**
     * Course entry with cid, img, name, type and course_position, all nullable strings.
     */
    data class CourseData(
         var cid: String? = null,
         var img: String? = null,
         var name: String? = null,
         var type: String? = null,
         var course_position: String? = null
    )
}
