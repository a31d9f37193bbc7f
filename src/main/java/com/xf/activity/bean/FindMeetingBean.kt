/*
 * Mutable record of four nullable strings; equality compares all four.
 */
package com.xf.activity.bean

data class FindMeetingBean(
    var date:String?=null,
    var time:String?=null,
    var name:String?=null,
    var number:String?=null
)
