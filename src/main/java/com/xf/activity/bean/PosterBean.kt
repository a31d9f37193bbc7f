package com.xf.activity.bean

/**
 * 海报
 */
data class PosterBean(
    var img: String? = null,
    var nickname: String? = null,
    var url: String? = null,
    var word: String? = null,
    var top_color: String?=null,
    var first: String? = null,
    var second: String? = null
)
