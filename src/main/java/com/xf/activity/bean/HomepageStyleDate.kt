package com.xf.activity.bean

/**
 * A home page style; only its name is shown.
 */
data class HomepageStyleDate(
    val name: String? = null
)
