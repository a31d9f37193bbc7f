/*
 * Holds an article's kid, title and content as nullable fields that all default to null.
 */
package com.xf.activity.bean

data class ArticleEditDetailBean(
//    文章的kid
    var kid: String? = null,
    var content: String? = null,
    var title: String? = null,
)
