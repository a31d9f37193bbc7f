package com.xf.activity.bean

/**
 * Every field is a nullable String defaulting to null, so numeric values like give and mute need
 * parsing.
 */
data class ImClickUserInfoBean(
    val channel: String? = null,//房间号
    val create_time: String? = null,//房间创建时间
    val give: String? = null,//送出的虚拟货币
    val identity: String? = null,//身份
    val img: String? = null,//用户的头像
    val mute: String? = null,//禁言时长
    val nickname: String? = null//用户的名称
)
