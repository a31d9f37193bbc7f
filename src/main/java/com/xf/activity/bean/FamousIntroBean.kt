/*
 * Immutable holder of nine nullable string fields, each defaulting to null so any subset can be
 * passed.
 */
package com.xf.activity.bean

data class  FamousIntroBean(
    val course_num: String? = null,
    val details: String? = null,
    val fans_num: String? = null,
    val follow_num: String? = null,
    val img: String? = null,
    val name: String? = null,
    val position: String? = null,
    val uid: String? = null,
    val have_app: String? = null
)
