/*
 * Wraps a single optional string named switch, which is null unless supplied.
 */
package com.xf.activity.bean

data class LongPaySwitch(
        val switch: String? = null)
