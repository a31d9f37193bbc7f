/*
 * Groups a friend count and a total money amount, both kept as text, with a nullable list of Data
 * entries.
 */
package com.xf.activity.bean

data class InviteBean(
    var friendNum: String? = null,
    var listData: ArrayList<Data>? = null,
    var totalMoney: String? = null
) {

    data class Data(
        var img: String? = null,
        var money: String? = null,
        var name: String? = null,
        var time: String? = null
    )
}
