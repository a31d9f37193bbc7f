package com.xf.activity.bean

/**
 * 个人认证
 */
data class PersonalCertificationBean(
    var idCard: String? = null,
    var idCard_fan_img: String? = null,
    var idCard_zheng_img: String? = null,
    var msg: String? = null,
    var real_name: String? = null,           //姓名
    var reasontype: String? = null,
    var tel: String? = null
)
