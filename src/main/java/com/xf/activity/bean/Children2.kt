/*
 * An item whose id and name are non-null with defaults; only num may be null.
 */
package com.xf.activity.bean

data class Children2(
    val id: String = "",
    val name: String = "",
    val num: String? = null
    )
