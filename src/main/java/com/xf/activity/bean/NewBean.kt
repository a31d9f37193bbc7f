package com.xf.activity.bean

/**
 * All fields default, giving a no-argument constructor; live defaults to false yet may be null.
 */
data class NewBean(
        val JumpContent: String? = null,
        val JumpIcon: String? = null,
        val JumpIconTitle: String? = null,
        val JumpId: String? = null,
        val JumpImg: String? = null,
        val JumpUrl: String? = null,
        val JumpTime: String? = null,
        val JumpTitle: String? = null,
        val JumpType: String? = null,
        val course_position: String? = null,
        val LiveTime: String? = null,
        val live: Boolean? = false)
