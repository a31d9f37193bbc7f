package com.xf.activity.bean

/**

 * 发票记录
 */
data class InvoiceBean(
    var name:String?=null,

    var price:String?=null,

    var time:String?=null,

    var status:Int
)
