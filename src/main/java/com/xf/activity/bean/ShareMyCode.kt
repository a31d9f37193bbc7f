/*
 * Wraps a single optional url string, which is null unless one is supplied.
 */
package com.xf.activity.bean

data class ShareMyCode(
	val url: String? = null
)
