/*
 * Holds four nullable fields that default to null; zanNum is an Int, while shouNum, isZan and
 * isShou are strings.
 */
package com.xf.activity.bean

data class ArticleLikeBean (
//    点赞数
    var zanNum: Int? = null,
//    是否点赞
    var isZan: String? = null,
//    收藏数
    var shouNum: String? = null,
//    是否收藏
    var isShou: String? = null,

)
