/*
 * Holds a red envelope summary with its money amounts, title and rule link as nullable strings,
 * plus an optional list of Data rows.
 */
package com.xf.activity.bean

import java.util.ArrayList

data class RedEnvelopeBean(
    var is_binding: String? = null,
    var listData: ArrayList<Data>? = null,
    var min_money: String? = null,
    var rule_url: String? = null,
    var spare_money: String? = null,
    var title: String? = null,
    var zong_money: String? = null
) {
    /**
     * Each row keeps its money, name and two time values as strings, all null by default.
     */
    data class Data(
        var money: String? = null,
        var name: String? = null,
        var out_times: String? = null,
        var times: String? = null
    )
}
