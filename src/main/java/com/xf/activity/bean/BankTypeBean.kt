/*
 * Mutable data holder; every property defaults to null, so a no-argument instance can be built.
 */
package com.xf.activity.bean

data class BankTypeBean(
    var kiting: String? = null,
    var kiting_name: String? = null,
    var listData: List<Data>? = null
) {
    /**
     * Nested entry type held by listData.
     */
    data class Data(
        var bgcolor: String? = null,
        var icon: String? = null,
        var name: String? = null,
        var num: String? = null
    )
}
