/*
 * Mutable record of id, img, nickname, tel and time, all nullable.
 */
package com.xf.activity.bean

data class TeamManagerBean(
     var id: Int?=null,
     var img: String?=null,
     var nickname: String?=null,
     var tel: String?=null,
     var time: String?=null,
)
