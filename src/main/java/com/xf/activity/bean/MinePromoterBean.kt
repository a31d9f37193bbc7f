/*
 * Plain data holder with two nullable String totals and an optional list of Tglist entries, all
 * defaulting to null.
 */
package com.xf.activity.bean

data class MinePromoterBean(
    var hy_zong: String? = null,
    var tg_zong: String? = null,
    var tglist: ArrayList<Tglist>? = null
) {
    /**
     * Each list entry keeps all nine values as nullable Strings, so callers must null-check and
     * parse them.
     */
    data class Tglist(
        var huoyue: String? = null,
        var id: String? = null,
        var img: String? = null,
        var money: String? = null,
        var nickname: String? = null,
        var register_time: String? = null,
        var tel: String? = null,
        var tg_num: String? = null,
        var vip: String? = null
    )
}
