package com.xf.activity.bean

/**
 *  佣金详情
 * */
data class CommisInfoBean(
    val cname: String? = null,      // 姓名
    val divide: String? = null,     // 商品分佣金额
    val img: String? = null,        // 商品图片
    val money: String? = null,      // 商品实际支付金额
    val sumMoney: String? = null,   // 货款
    val tinyTitle: String? = null,  // 商品标题
)
