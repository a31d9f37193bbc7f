/*
 * Carries one order record, and every field is a nullable mutable string, so price and add_time
 * stay unparsed text.
 */
package com.xf.activity.bean

/**
 * All defaults are null, which also gives the class a no-argument constructor.
 */
data class CeoOrderDatilBean(var uid:String ?= null
                             ,var agent_uid:String ?= null
                             ,var date:String ?= null
                             ,var name:String ?= null
                             ,var status:String ?= null
                             ,var order_num:String ?= null
                             ,var pay_way:String ?= null
                             ,var price:String ?= null
                             ,var add_time:String ?= null
                             ,var buy_name:String ?= null)
