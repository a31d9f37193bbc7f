/*
 * Holds one item's id, image, titles, icon, content, jump target, time and send value as strings.
 */
package com.xf.activity.bean

/**
 * Every property is a nullable var defaulting to null, so a no-argument constructor call builds an
 * all-null instance.
 */
data class CommercialNewBean(
        var id: String? = null,
        var img: String? = null,
        var bigTitle: String? = null,
        var icon: String? = null,
        var title: String? = null,
        var content: String? = null,
        var skip_type: String? = null,// 跳转的类型
        var skip_id: String? = null,// 跳转的id
        var time: String? = null,
        var send: String? = null
)
