/*
 * Wraps one nullable rc string, which defaults to null when absent.
 */
package com.xf.activity.bean

data class HwPush(
    val rc: String? = null
)
