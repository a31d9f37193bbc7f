/*
 * All seven fields are nullable strings defaulting to null, including id and num.
 */
package com.xf.activity.bean

data class TicketBean(
    var id: String?=null,
    var num: String?=null,
    var status: String?=null,
    var statusWord: String?=null,
    var time: String?=null,
    var title: String?=null,
    var type: String?=null,
)
