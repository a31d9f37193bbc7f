/*
 * Data class holding one optional image string, read-only once constructed.
 */
package com.xf.activity.bean

data class AdBean(
    val img: String? = null
)
