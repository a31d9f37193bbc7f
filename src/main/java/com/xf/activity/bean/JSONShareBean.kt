/*
 * Holds the URL, title, text and image used for sharing; each defaults to null.
 */
package com.xf.activity.bean

data class JSONShareBean(
    val shareUrl: String? = null,
    val shareTitle: String? = null,
    val shareWord: String? = null,
    val shareImg: String? = null
)
