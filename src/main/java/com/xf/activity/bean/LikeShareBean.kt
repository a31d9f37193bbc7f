/*
 * Carries one sharing user's image, nickname, position, time and uid, each optional.
 */
package com.xf.activity.bean

data class LikeShareBean(var img:String?=null,
                    var nickname:String?=null,
                    var position:String?=null,
                    var time:String?=null,
                    var uid:String?=null
)
