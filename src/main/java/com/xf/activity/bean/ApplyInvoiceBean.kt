/*
 * Order row whose isCheck must be passed at construction, since only it lacks a default.
 */
package com.xf.activity.bean

data class ApplyInvoiceBean(
    var isCheck : Boolean,
    var orderNum: String ?=null,
    var time: String ?=null,
    var name: String ?=null,
    var price: String ?=null
)
