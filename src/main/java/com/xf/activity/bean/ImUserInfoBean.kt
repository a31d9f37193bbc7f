/*
 * Holds a nullable avatar and nickname pair, both null by default.
 */
package com.xf.activity.bean

data class ImUserInfoBean(
    val img: String? = null,//当前用户的头像
    val nickname: String? = null//当前用户的名称
)
