/*
 * Immutable data holders for a customized study plan: discount, reminder, finishing and study-time
 * settings, plus a list of course entries. Every property is nullable and defaults to null, so any
 * subset can be supplied.
 */
package com.xf.activity.bean

import java.util.ArrayList

/**
 * Equality, hashCode and copy use all twelve properties, and the list compares element by element.
 */
data class CustomizedBean(
    val courselist: ArrayList<Courselist>? = null,
    val discount: Int? = null,
    val finish_type: String? = null,
    val finish_word: String? = null,
    val remind_time: String? = null,
    val remind_type: Int? = null,
    val remind_cid: String? = null,
    val remind_word: String? = null,
    val study_days: Int? = null,
    val study_hour: Int? = null,
    val study_length: String? = null,
    val study_minute: Int? = null
){
    /**
     * Nested rather than inner, so it holds no reference to an enclosing CustomizedBean and can be
     * built alone.
     */
    data class Courselist(
        val box_word: String? = null,
        val cname: String? = null,
        val color_word: String? = null,
        val courseid: Int? = null,
        val lind_type: String? = null,
        val minimg: String? = null,
        val number: String? = null,
        val position: String? = null,
        val price: String? = null,
        val study_progress: String? = null,
        val tname: String? = null,
        val tnameposition: String? = null,
        val course_type: String? = null,
        val course_type_word: String? = null,
        val course_icon: String? = null,
        val course_position: String? = null
    )
}
