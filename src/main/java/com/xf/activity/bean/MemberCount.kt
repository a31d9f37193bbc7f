/*
 * Pairs a day label with a count; the count defaults to zero, not null.
 */
package com.xf.activity.bean

data class MemberCount(
    val day: String? = null,
    val number: Int = 0
)
