package com.xf.activity.bean

/**
 * One item a promoter can share for commission: a course (type "4"), activity ("6"), material
 * ("32") or live class ("23"); agentDiscount is what the promoter earns.
 */
data class ExtendCourseBean(
    val id: String? = null,
    val cid: String? = null,
    val course_position: String? = null,
    val type: String? = null,
    val name: String? = null,
    val title: String? = null,
    val img: String? = null,
    val price: String? = null,
    val agentDiscount: String? = null,
    val lname: String? = null,
    val times: String? = null,
    val time: String? = null,
    val city: String? = null,
    val teacWord: String? = null,
    val num: String? = null,
    val publisher: String? = null,
    val live: String? = null,
    val day: String? = null,
    val start_time: String? = null,
    val end_time: String? = null,
    val shareUrl: String? = null,
    val shareWord: String? = null
)
