/*
 * Holds user profile data as thirteen nullable, mutable strings, each defaulting to null, so any
 * field read needs a null check.
 */
package com.xf.activity.bean

data class UserInfoBean(
    var company: String?=null,
    var email: String?=null,
    var img: String?=null,
    var name: String?=null,
    var position: String?=null,
    var region: String?=null,
    var renzhengState: String?=null,
    var seatcity: String?=null,
    var seatqu: String?=null,
    var seatsheng: String?=null,
    var sex: String?=null,
    var tel: String?=null,
    var updateCompany: String?=null
)
