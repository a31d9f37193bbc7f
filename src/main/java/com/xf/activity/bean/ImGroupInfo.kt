package com.xf.activity.bean

/**
 * notice_time stays an unparsed String, and every field may be null.
 */
data class ImGroupInfo(
    val img: String? = null,//聊天室的头像
    val name: String? = null,//聊天室的名称
    val notice_time: String? = null, //公告的时间
    val notice: String? = null//公告内容
)
