package com.xf.activity.bean

/**
 * Description :随访记录Bean
 */

data class FollowUpRecordBean(
    var content: String? = null,
    var day: String? = null,
    var img: ArrayList<String>? = null,
    var times: String? = null,
    var title: String? = null,
)
