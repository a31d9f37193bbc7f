/*
 * Mutable data holder; every field is nullable, and isCheck defaults to false rather than null.
 */
package com.xf.activity.bean

data class DepartmentBean(
    var id: String? = null,
    var name: String? = null,
    var sum: String? = null,
    var isCheck: Boolean?=false
)
