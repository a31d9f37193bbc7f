/*
 * Holds one activity sign-up record as plain mutable data with no behaviour of its own. Every
 * property defaults to null, except is_vip, which starts false, so an instance can be built with
 * no arguments.
 */
package com.xf.activity.bean

/**
 * Equality, hashCode and copy() cover all constructor properties, but copy() is shallow, so the
 * label and singMsg lists stay shared between the copies.
 */
data class FActiveSignBean(
    var address: String? = null,
    var borwer: String? = null,
    var city: String? = null,
    var details: String? = null,
    var endTime: String? = null,
    var fxnum: String? = null,
    var img: String? = null,
    var is_free: String? = null,
    var label: ArrayList<String>? = null,
    var num: String? = null,
    var oid: String? = null,
    var oldprice: String? = null,
    var ordernum: String? = null,
    var pnum: Int? = null,
    var price: String? = null,
    var process: String? = null,
    var singMsg: ArrayList<SingMsg>? = null,
    var state: String? = null,
    var time: String? = null,
    var title: String? = null,
    var url: String? = null,
    var yuer: String? = null,
    var vip_price: String? = null,
    var guide: String? = null,
    var flow: String? = null,
    var city2020: String? = null,
    var truename: String? = null,
    var is_vip: Boolean? = false,
    var idcard: String? = null,
    var tname: String? = null,
    var share_direct: String? = null,
    var share_indirect: String? = null


) {

    /**
     * Declared as a nested class, not inner, so each entry holds no reference to its enclosing
     * record. Each entry also carries its own price, separate from the record's.
     */
    data class SingMsg(
        var idCard: String? = null,
        var mid: String? = null,
        var price: String? = null,
        var tel: String? = null,
        var truename: String? = null
    )
}
