/*
 * Mutable record whose five string fields can be reassigned and default to null.
 */
package com.xf.activity.bean

data class CooperationBean(
    var content: String? = null,
    var img: String? = null,
    var name: String? = null,
    var tel: String? = null,
    var time: String? = null
)
