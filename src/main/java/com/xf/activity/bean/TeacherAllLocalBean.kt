/*
 * Wraps TeacherAllBean.Item lists into sections; each section's type has no default.
 */
package com.xf.activity.bean

data class TeacherAllLocalBean(
    val items: List<ItemBean>?=null,
) {

    data class ItemBean(
        val items:List<TeacherAllBean.Item>?=null,
        val total:String?=null,
        val type:String
    )
}
