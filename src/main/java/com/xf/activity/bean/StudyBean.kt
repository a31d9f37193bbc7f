/*
 * Holds study data as immutable values: a top-level record with an optional list of nested course
 * entries. Every field is nullable and defaults to null, so either class can be built with no
 * arguments.
 */
package com.xf.activity.bean

import java.util.ArrayList

data class StudyBean constructor(
    val courselist: ArrayList<Courselist>? = null,
    val jianChiStudy: String? = null,
    val leiJiStudyNum: String? = null,
    val leiJiStudyUnit: String? = null,
    val watchCourse: String? = null
) {
    /**
     * Every course field is a String, even progress and length, so callers must parse any numbers
     * themselves.
     */
    data class Courselist constructor(
        val img: String? = null,
        val length: String? = null,
        val name: String? = null,
        val parent_id: String? = null,
        val study_progress: String? = null,
        val time: String? = null,
        val type: String? = null,
        val up: String? = null,
        val course_type:String?= null,//课程类型
        val course_type_word:String?= null,
        val course_icon:String?= null,//图标
        val can_see:String?= null,//是否能够观看
        val course_position:String?= null
    )
}
