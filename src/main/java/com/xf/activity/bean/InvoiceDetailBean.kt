/*
 * Holds one invoice's details as nullable strings, address fields included, plus an optional list
 * of nested Order entries.
 */
package com.xf.activity.bean

/**
 *
 * 发票详情Bean
 */
data class InvoiceDetailBean(
    var addressCode:String?=null,
    var addressDetail:String?=null,
    var addressKuaiDiNum:String?=null,
    var addressPerson:String?=null,
    var addressTel:String?=null,
    var addressWuLiuCompany:String?=null,
    var invoiceMoney:String?=null,
    var invoiceNumber:String?=null,
    var invoiceState:String?=null,
    var invoiceTime:String?=null,
    var invoiceTitle:String?=null,
    var invoiceType:String?=null,
    var order:ArrayList<Order>?=null

){
    /**
     * One order line of an invoice, with every field a nullable string that defaults to null.
     */
    data class Order(
      var orderMoney:String?=null,
      var orderNumber:String?=null,
      var orderTime:String?=null,
      var productName:String?=null

    )

}
