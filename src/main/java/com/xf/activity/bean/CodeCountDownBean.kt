package com.xf.activity.bean

/**
 * 作用:验证码倒计时
 **/


data class CodeCountDownBean(
        val second: String? = null
)
