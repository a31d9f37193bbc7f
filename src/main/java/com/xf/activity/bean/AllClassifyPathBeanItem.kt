/*
 * Holds one named group of courses, with mutable show and all flags and a page number starting at
 * 1.
 */
package com.xf.activity.bean

import java.util.ArrayList

data class AllClassifyPathBeanItem (
    var course: List<Course>? = ArrayList(),
    val name: String?= null,
    val num: String?= null,
    var isShow:Boolean = true,
    var isAll:Boolean = false,
    var page: Int = 1
)
