package com.xf.activity.bean

/**
 * @ClassName: CourseRecommendBean
 * @Description: 推荐课程
 */
data class CourseRecommendBean(
    var img: String? = null,
    var name: String? = null,
    var position: String? = null,
    var price: String? = null,
    var num: String? = null
)
