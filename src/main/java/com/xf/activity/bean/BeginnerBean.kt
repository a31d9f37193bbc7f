/*
 * Data holder pairing a banner string with a list of nested entries; every property defaults to
 * null.
 */
package com.xf.activity.bean

data class BeginnerBean (
    var data: ArrayList<Data>? = null,
    var banner: String? = null
) {
    data class Data (
        var content: String? = null,
        var icon: String? = null,
        var id: String? = null,
        var title: String? = null,
        var url: String? = null
    )
}
