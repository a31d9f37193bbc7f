package com.xf.activity.bean

/**
 * 课程分类数据
 */
data class CourseClassifyBean(
    var cid: String? = null,
    var img: String? = null,
    var widthimg: String? = null,
    var minimg: String? = null,
    var price: String? = null,
    var name: String? = null,
    var tname: String? = null,
    var number: String? = null,
    var catName: String? = null,
    var point: String? = null,
    var count: String? = null,
    var tposition: String? = null,
    var putaway_time: String? = null,

    val course_type:String?=null,
    val course_type_word:String?=null,
    val course_icon:String?=null,
    val course_position:String?=null,
)
