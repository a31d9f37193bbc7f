/*
 * Holds one news item's time, name, image and content as nullable mutable strings.
 */
package com.xf.activity.bean

data class NewsBean(
        var time: String? = null,
        var name: String? = null,
        var img: String? = null,
        var content: String? = null
)
