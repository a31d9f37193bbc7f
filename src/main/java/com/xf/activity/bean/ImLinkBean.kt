/*
 * Wraps a nullable Boolean link flag, so null stays distinct from false.
 */
package com.xf.activity.bean

data class ImLinkBean(
    val link: Boolean? = null
)
