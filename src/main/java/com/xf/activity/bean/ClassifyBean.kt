package com.xf.activity.bean

/**
 * 作用:分类内容展示
 **/


data class ClassifyBean(
        var id: String? = null,
        var name: String? = null,
var isCheck: Boolean? = false
)
