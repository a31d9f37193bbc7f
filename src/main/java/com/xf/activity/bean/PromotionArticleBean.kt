/*
 * Mutable holder of nullable strings for an article's title, image, time and sharing fields, all
 * defaulting to null.
 */
package com.xf.activity.bean

data class PromotionArticleBean(
    var id: String? = null,
    var img: String? = null,
    var num: String? = null,
    var share_page_title: String? = null,
    var share_title: String? = null,
    var share_url: String? = null,
    var share_word: String? = null,
    var time: String? = null,
    var title: String? = null
)
