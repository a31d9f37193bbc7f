/*
 * Groups joined-activity entries under one year string, and the list itself may be null, not just
 * empty.
 */
package com.xf.activity.bean

data class  CeoUserJoinBean(var year:String ?= null,var joinActives: List<UserJoinActiveBean>?= null){
     data class  UserJoinActiveBean(var time:String ?= null,var activeTitle:String ?= null,
                                    var city:String ?= null,var activeTime:String ?= null)
 }
