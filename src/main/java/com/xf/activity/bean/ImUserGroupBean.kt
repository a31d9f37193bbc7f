package com.xf.activity.bean

/**
 * Every field is a nullable String, so imId and imToken need checks before use.
 */
data class ImUserGroupBean(
    val create_time: String? = null,//成员创建时间
    val give: String? = null,//送出的虚拟货币
    val imId: String? = null,//im的id
    val imToken: String? = null,//im的token
    val img: String? = null,//成员的头像
    val mute: String? = null,//是否被禁言
    val nickname: String? = null,//成员的名称
    val uid: String? = null//成员的uid
)
