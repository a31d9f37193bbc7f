/*
 * Holds a course's editable image, name and intro, with intro and video word limits kept as
 * nullable strings.
 */
package com.xf.activity.bean

data class ComMyCourseEditBean(
    // 图片
    val img: String? = null,
    // 课程简介
    val intro: String? = null,
    // 课程简介（最大字数）
    val intro_max: String? = null,
    val name: String? = null,
    // 视频介绍 最大字数
    val video_max: String? = null
)
