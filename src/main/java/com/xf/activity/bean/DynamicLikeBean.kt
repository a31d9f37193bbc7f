package com.xf.activity.bean

/**
 * 动态点赞
 */
data class DynamicLikeBean(
        var did: String? = null,
        var zanNum: String? = null,
        var isZan: String? = null
)
