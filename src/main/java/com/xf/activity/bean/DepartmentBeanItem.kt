/*
 * Mutable data holder with three nullable String fields, each defaulting to null.
 */
package com.xf.activity.bean

data class DepartmentBeanItem(
    var did: String? = null,
    var name: String? = null,
    var number: String? = null
)
