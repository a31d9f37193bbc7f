package com.xf.activity.bean

/**
 * 播放记录
 */
data class PlayRecordBean(
    var cid: String? = null,                //课程ID
    var img: String? = null,
    var name: String? = null,
    var record: String? = null,
    var time: String? = null,
    var up: String? = null,
    var course_position: String? = null     //第几节
)
