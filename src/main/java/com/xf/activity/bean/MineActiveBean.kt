package com.xf.activity.bean

/**
 * @ClassName MineActiveBean
 */
data class MineActiveBean(
    var acti_fenlei: String?=null,
    var address: String?=null,
    var city: String?=null,
    var fig: String?=null,
    var id: String? =null,
    var minimg: String? =null,
    var num: String? =null,
    var ordernum: Long,
    var state: String? =null,
    var stime: String? =null,
    var subacti_fenlei: String? =null,
    var subid: String? =null,
    var subktime: String? =null,
    var subtitle: String? =null,
    var subtype: String? =null,
    var time: String? =null,
    var title: String? =null,
    var total_price: Any
)
