package com.xf.activity.bean

/**
 * A related material shown under the one being viewed; lname is its category.
 */
data class LikeDatum(
    val id: String? = null,
    val name: String? = null,
    val times: String? = null,
    val lname: String? = null,
    val img: String? = null
)
