/*
 * Groups nullable order rows under one date and its total_money string.
 */
package com.xf.activity.bean

//CEO订单模型
data class CEOOrderListBean(
    var date:String? = null,
    var total_money:String? = null,
    var lists: List<OrderItemBean>?=null
){
    /**
     * One row within lists; every field is a nullable String.
     */
    data class OrderItemBean(
        val order_id: String? = null,
        val name: String? = null,
        val money: String? = null,
        val time:String? = null
    )
}
