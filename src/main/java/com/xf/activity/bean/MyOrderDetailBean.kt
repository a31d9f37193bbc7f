/*
 * Holds one order's detail: amounts, times and payway as nullable Strings, plus a nullable list of
 * Courselist entries. Here ordernum is a String, unlike the Long in MyOrderBean.
 */
package com.xf.activity.bean

/**
 * Every parameter defaults to null, so callers must null-check each field; amounts stay Strings
 * and are not turned into numbers here.
 */
data class MyOrderDetailBean(val course_num: String? = null,
                             val courselist: ArrayList<Courselist>? = null,
                             // 优惠
                             val discount: String? = null,
                             val geren_dingzhi: String? = null,
                             val give_yue: String? = null,
                             val order_time: String? = null,
                             val ordernum: String? = null,
                             val pay_time: String? = null,
                             val payway: String? = null,
                             // 实付
                             val shifu_money: String? = null,
                             // 应付
                             val yingfu_money: String? = null) {
    /**
     * Has the same fields as MyOrderBean.Orderlist except ordernum, and adds type.
     */
    data class Courselist(
            val cname: String? = null,
            val courseid: Int? = null,
            val minimg: String? = null,
            val order_type: String? = null,
            val position: String? = null,
            val price: String? = null,
            val tname: String? = null,
            val tnameposition: String? = null,
            val type: String? = null)
}
