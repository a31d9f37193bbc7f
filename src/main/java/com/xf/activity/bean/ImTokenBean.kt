/*
 * Carries one nullable imToken string, which is null when no token is given.
 */
package com.xf.activity.bean

data class ImTokenBean(
    val imToken: String? = null
)
