package com.xf.activity.bean

/**
 * Every field defaults to null, so any may be absent and a no-argument constructor exists. Counts
 * and money stay strings; the course_ fields cannot be reassigned after construction.
 */
data class CollectionBean(
    var college_img: List<String>? = null,
    var content: String? = null,
    // 发言主键id
    var id: String? = null,
    // 用户头像
    var img: String? = null,
    // 标签
    var label: String? = null,
    // 收藏课程名称
    var namePosition: String? = null,
    // 用户昵称
    var nickname: String? = null,
    // 课程总科
    var num: String? = null,
    // 播放总数
    var paly_num: String? = null,
    // 观点
    var position: String? = null,
    // 收藏时间
    var time: String? = null,
    var title: String? = null,
    var type: String? = null,
    // 用户id
    var uid: String? = null,
    // 赞
    var up: String? = null,
    // 用户头像
    var user_img: String? = null,

    // 课程类型
    val course_type: String? = null,
    // 课程类型 文字
    val course_type_word: String? = null,
    // 课程类型 图标
    val course_icon: String? = null,
    val course_position: String? = null,
    // 姓名
    var name: String? = null,

    var lname : String? = null,

    // 金额
    var money : String? = null,
    // 购课时间
    var times : String? = null
)
