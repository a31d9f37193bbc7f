package com.xf.activity.bean

/**
 * @Description:活动落地页猜你喜欢数据
 */
data class LikeBean(
    var catName:String?=null,
    var cid:String?=null,
    var courseNum:String?=null,
    var img:String?=null,
    var name:String?=null,
    var number:String?=null,
    var price:String?=null,
    var tname:String?=null
)
