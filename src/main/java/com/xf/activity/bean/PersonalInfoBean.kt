package com.xf.activity.bean

/**
 * The user's own business card details.
 */
data class PersonalInfoBean(
    val img: String? = null,
    val nickname: String? = null,
    val company: String? = null,
    val position: String? = null,
    val tel: String? = null,
    val email: String? = null,
    val address: String? = null,
    val sex: String? = null
)
