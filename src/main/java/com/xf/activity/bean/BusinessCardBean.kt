package com.xf.activity.bean

/**
 * 名片bean类
 */
data class BusinessCardBean(
    var address: String? = null,
    var company: String? = null,//公司名称
    var company_id: String? = null,//公司id
    var company_img: ArrayList<String>? = null,//公司图片
    var company_phone: String? = null,//公司电话
    var company_reason: String? = null,//原因
    var company_url: String? = null,//公司网址
    var email: String? = null,
    var img: String? = null,//头像
    var introduce: String? = null,//个人介绍
    var nickname: String? = null,//昵称
    var position: String? = null,//职位
    var product: MutableList<Product>? = null,//商品集合
    var state: String? = null, //状态
    var tel: String? = null
) {
    /**
     * Nested but not inner, so a Product holds no reference to its BusinessCardBean; every field
     * defaults to null, so Kotlin also generates a no-argument constructor.
     */
    data class Product(
        var author: String? = null,//作者名称
        var content: String? = null,//描述
        var img: List<String>? = null,//图片
        var name: String? = null,//商品名称
        var pid: String? = null,//商品id
        var reason: String? = null,//审核原因
        var status: String? = null//审核状态
    )
}
