/*
 * Groups the nullable String fields of a course invite card; each defaults to null, so an instance
 * can be built without arguments.
 */
package com.xf.activity.bean

data class CourseInviteCardBean(
    var backgroundImg: String? = null,
    var classifyName: String? = null,//分类名称
    var courseIntroduce: String? = null,//课程简介
    var courseParentName: String? = null,//父分类的名称
    var lecturerName: String? = null,
    var nickname: String? = null,
    var userHeadImg: String? = null
)
