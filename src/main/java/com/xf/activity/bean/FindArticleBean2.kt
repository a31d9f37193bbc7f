/*
 * Mutable holder of five nullable strings, each null until assigned.
 */
package com.xf.activity.bean

data class FindArticleBean2(
    var title:String?=null,
    var time:String?=null,
    var status:String?=null,
    var img:String?=null,
    var type:String?=null
)
