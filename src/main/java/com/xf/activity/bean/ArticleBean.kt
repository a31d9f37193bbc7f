/*
 * Article item of five nullable strings; time and status stay unparsed text.
 */
package com.xf.activity.bean

data class ArticleBean(
    var title: String ?=null,
    var time: String ?=null,
    var status: String ?=null,
    var img: String ?=null,
    var type: String ?=null
)
