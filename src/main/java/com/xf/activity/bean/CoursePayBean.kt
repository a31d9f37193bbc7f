/*
 * Carries a course payment summary: read-only nullable totals and flags plus a nested list of
 * courses, every property defaulting to null.
 */
package com.xf.activity.bean

import java.util.ArrayList

data class CoursePayBean( //课程支付实体类
    val course_list: ArrayList<Course>? = null,
    val course_num: Int? = null,
    val give_yue: String? = null,
    val give_yue_display: Int? = null,
    val give_yue_word: String? = null,
    val person_dingzhi_id: Int? = null,
    val xiaoji: String? = null,
    val youhui: String? = null
) {
    /**
     * One entry of course_list, with read-only fields that may be null.
     */
    data class Course(
        val cname: String? = null,
        val courseid: Int? = null,
        val minimg: String? = null,
        val position: String? = null,
        val price: String? = null,
        val tname: String? = null,
        val tnameposition: String? = null
    )
}
