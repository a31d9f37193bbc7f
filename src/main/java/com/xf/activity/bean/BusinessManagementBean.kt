package com.xf.activity.bean

/**
 * 业务管理bean类
 */

data class BusinessManagementBean(
    var companylogo: String? = null,
    var deadlinetime: String? = null,
    var number: String? = null,
    var opentime: String? = null,
    var truename: String? = null,
    var help_url: String? = null,
    var new_help_url: String? = null,
    var help_url_title: String? = null
)
