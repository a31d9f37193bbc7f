/*
 * Names a task type; isCheck is a mutable, nullable flag starting false.
 */
package com.xf.activity.bean

data class CEOTaskTypeBean(
    val id: Int? = null,
    val name: String? = null,
    val type: Int ? = null,
    var isCheck: Boolean?=false
)
