/*
 * Wraps one nullable string declared val, so it cannot be reassigned.
 */
package com.xf.activity.bean

data class UserYeBean(
    val userYe: String? = null
)
