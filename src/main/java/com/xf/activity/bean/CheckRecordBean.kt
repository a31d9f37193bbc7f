/*
 * One check record: a person's fields plus img and times, all nullable strings.
 */
package com.xf.activity.bean

data class CheckRecordBean(
    var idcard: String? = null,
    var img: String?= null,
    var tel: String?= null,
    var times: String?= null,
    var truename: String?= null
)
