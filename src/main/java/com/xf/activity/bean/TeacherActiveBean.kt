package com.xf.activity.bean

// 校区回顾列表bean
data class TeacherActiveBean(
    val address: String? = null,
    val brower: String? = null,
    val city: String? = null,
    val fxnum: String? = null,
    val isSignUp: String? = null,
    val label: List<String>? = null,
    val oid: String? = null,
    val price: Int? = null,
    val signUpNum: String? = null,
    val signUpState: String? = null,
    val teacImg: String? = null,
    val teacName: String? = null,
    val time: String? = null,
    val title: String? = null,
    val vip_price: String? = null,
    val img: String? = null,
)
