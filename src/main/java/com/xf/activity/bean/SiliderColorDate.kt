/*
 * Pairs a nullable name with a mutable, nullable checked flag.
 */
package com.xf.activity.bean

data class SiliderColorDate(
    val name: String? = null,
    var isCheck: Boolean? = null
)
