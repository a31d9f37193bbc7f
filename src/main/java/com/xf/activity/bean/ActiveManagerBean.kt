/*
 * Describes one managed activity entry with mutable fields that all default to null.
 */
package com.xf.activity.bean

/**
 * id is a nullable Int, while apply_num and sign_num stay strings, so numeric comparison needs
 * conversion first.
 */
data class ActiveManagerBean(
    var apply_num: String? = null,
    var checknomsg: String? = null,
    var checknotitle: String? = null,
    var city: String? = null,
    var cover_img: String? = null,
    var end_time: String? = null,
    var id: Int? = null,
    var sign_num: String? = null,
    var start_time: String? = null,
    var status: String? = null,
    var title: String? = null
)
