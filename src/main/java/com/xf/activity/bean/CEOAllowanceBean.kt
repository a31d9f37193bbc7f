/*
 * Wraps a single commission total, held as text rather than a number.
 */
package com.xf.activity.bean

data class CEOAllowanceBean(
    val commission_sum: String? = null
)
