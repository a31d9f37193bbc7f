package com.xf.activity.bean

/**
 * A user's public home page header: avatar, name, work and follow counts; is_follow "1" = followed.
 */
data class HomePageBean(
    val img: String? = null,
    val nickname: String? = null,
    val company: String? = null,
    val position: String? = null,
    val follow_num: String? = null,
    val fans_num: String? = null,
    val is_follow: String? = null
)
