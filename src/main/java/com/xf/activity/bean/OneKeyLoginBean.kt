/*
 * Wraps one non-null token string with no default, so every construction must pass it.
 */
package com.xf.activity.bean

data class OneKeyLoginBean(
    val token: String
)
