package com.xf.activity.bean

/**
 * Every field defaults to null, so callers must handle missing values.
 */
data class CourseCommentBean(
    var content: String? = null,//评论内容
    var img: String? = null,//头像
    var name: String? = null,//用户名称
    var time: String? = null//评论时间
)
