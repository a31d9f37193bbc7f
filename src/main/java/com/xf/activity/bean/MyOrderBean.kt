/*
 * Holds an order list result: a nullable list of Orderlist entries plus a top-level ordernum and
 * type, every field nullable and defaulting to null.
 */
package com.xf.activity.bean

data class MyOrderBean(val orderlist: ArrayList<Orderlist>? = null,
                       val ordernum: Long? = null,
                       val type: String? = null) {
    /**
     * Each entry keeps price as a String, while courseid is an Int and ordernum a Long.
     */
    data class Orderlist(
            val cname: String? = null,
            // 课程ID
            val courseid: Int? = null,
            val minimg: String? = null,
            val order_type: String? = null,
            val position: String? = null,
            // 课程价格
            val price: String? = null,
            // 老师姓名
            val tname: String? = null,
            val ordernum: Long? = null,
            val tnameposition: String? = null)
}
