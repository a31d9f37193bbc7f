/*
 * A selectable child item; fid and name are required, and isSelect starts false.
 */
package com.xf.activity.bean

data class Children(
    val ename: String? = null,
    val fid: String,
    val name: String,
    var isSelect: Boolean = false
)
