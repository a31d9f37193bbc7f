/*
 * Holds the data for a recommended-teacher view: one activity record, a list of courses and one
 * teacher. Every field is nullable or has a default, so an instance can be built with no
 * arguments.
 */
package com.xf.activity.bean

import java.util.ArrayList

/**
推荐老师
 */
data class RecommendTeacherBean(
    var activityData: ActivityData? = null,
    var course: ArrayList<Course>? = null,
    var teacher: Teacher? = null
){
    /**
     * All values here are strings, including numeric-looking ones such as price and signUpNum;
     * label is the only list.
     */
    data class ActivityData(
        var address: String? = null,
        var brower: String? = null,
        var city: String? = null,
        var fxnum: String? = null,
        var isSignUp: String? = null,
        var label: ArrayList<String>? = null,
        var oid: String? = null,
        var price: String? = null,
        var signUpNum: String? = null,
        var signUpState: String? = null,
        var teacImg: String? = null,
        var teacName: String? = null,
        var time: String? = null,
        var title: String? = null
    )

    /**
     * Display flags sit beside the course data: showMoreTag and isFirstItem start false, isShow
     * starts true and showMoreText starts as "查看全部". The four course_ fields are val, so unlike
     * the others they cannot be reassigned after construction.
     */
    data class Course(
        var cid: String? = null,
        var img: String? = null,
        var mainCourseName: String? = null,
        var name: String? = null,
        var num: String? = null,
        var parent_id: String? = null,
        var price: String? = null,
        var showMoreTag: Boolean = false,
        var isShow: Boolean = true,
        var isFirstItem: Boolean = false,
        var showMoreText: String? = "查看全部",
        val course_type:String? = null,
        val course_type_word:String? = null,
        val course_icon:String? = null,
        val course_position:String? = null
        )

    /**
     * Six nullable string fields, each defaulting to null.
     */
    data class Teacher(
        var details: String? = null,
        var img: String? = null,
        var name: String? = null,
        var num: String? = null,
        var position: String? = null,
        var uid: String? = null
    )
}
