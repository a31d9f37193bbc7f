package com.xf.activity.bean

/**
 *  佣金首页
 * */
data class CommissionIndexBean(
    // 余额佣金
    val balanceMoney: String? = null,
    // 描述
    val explain: String? = null,
    // 最小提现值
    val minMoney: String? = null,
    // 用户是否绑定
    val is_binding: String? = null,
    // 微信用户名称
    val wx_nickname: String? = null
)
