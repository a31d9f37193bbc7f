/*
 * Carries one item's details as nullable strings, including width and height kept as text, so
 * callers must parse them before using them as numbers.
 */
package com.xf.activity.bean

data class DatumBean(
    var id: String? = null,
    var name: String? = null,
    var lname: String? = null,
    var img: String? = null,
    var times: String? = null,
    var down: String? = null,
    var width: String? = null,
    var height: String? = null
) {
    override fun toString(): String {
        return "DatumBean(id=$id, name=$name, lname=$lname, img=$img, times=$times, down=$down, width=$width, height=$height)"
    }
}
