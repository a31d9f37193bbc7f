package com.xf.activity.bean

/**
 * Every field is a nullable string defaulting to null; check before use.
 */
data class JPushBean(
    val JumpContent: String? = null,
    val JumpId: String? = null,
    val JumpTime: String? = null,
    val JumpTitle: String? = null,
    val JumpType: String? = null,
    val JumpUrl: String? = null,
    val title: String? = null,
    val content: String? = null,
    val leixin: String? = null,
    val course_position: String? = null
)
