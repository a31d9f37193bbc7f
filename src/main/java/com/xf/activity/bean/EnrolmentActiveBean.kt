/*
 * Immutable record of seven optional text fields, each null unless a value is supplied.
 */
package com.xf.activity.bean

data class EnrolmentActiveBean(
    val city: String? = null,
    val img: String? = null,
    val oid: String? = null,
    val price: String? = null,
    val time: String? = null,
    val title: String? = null,
    val tr_id: String? = null
)
