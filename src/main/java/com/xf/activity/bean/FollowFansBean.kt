/*
 * Mutable record of six nullable strings, all null until assigned or passed by name.
 */
package com.xf.activity.bean

data class FollowFansBean(
    var company: String? = null,
    var follow_state: String? = null,
    var img: String? = null,
    var nickname: String? = null,
    var position: String? = null,
    var uid: String? = null
)
