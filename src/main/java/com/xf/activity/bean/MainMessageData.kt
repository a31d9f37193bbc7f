/*
 * Holds one optional message text, null unless a value is given.
 */
package com.xf.activity.bean

data class MainMessageData(
    val content: String? = null
)
