/*
 * Pairs a rank with a name; both are nullable strings defaulting to null.
 */
package com.xf.activity.bean

data class CEOFiltrateBean(
    val rank: String? = null,
    val name: String? = null
)
