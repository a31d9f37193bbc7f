package com.xf.activity.bean

/**
 * @ClassName: CourseRedPacketBean
 * @Description: 优惠券
 */
data class CourseRedPacketBean(
    var money:String? = null
)
