/*
 * Holds three nullable strings and a nullable Tglist list, all defaulting to null.
 */
package com.xf.activity.bean

data class MemberDataBean(
    var now: String? = null,
    var shang: String? = null,
    var tglist: ArrayList<Tglist>? = null,
    var zong: String? = null
) {
    /**
     * One tglist entry; its eight properties are all nullable strings defaulting to null.
     */
    data class Tglist(
        var huoyue: String? = null,
        var id: String? = null,
        var img: String? = null,
        var money: String? = null,
        var nickname: String? = null,
        var register_time: String? = null,
        var tel: String? = null,
        var vip: String? = null
    )
}
