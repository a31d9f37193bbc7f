/*
 * Read-only holder of share text, image and link strings plus a nullable index.
 */
package com.xf.activity.bean

data class InviteRegShareBean(
    val content: String? = null,
    val imgSrc: String? = null,
    val index: Int? = null,
    val shareImageUrl: String? = null,
    val shareUrl: String? = null,
    val title: String? = null
)
