/*
 * Holds a single nullable mute string, which defaults to null when absent.
 */
package com.xf.activity.bean

data class ImForbiddenTimeBean(
    val mute: String? = null
)
