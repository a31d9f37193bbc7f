/*
 * Holds a nullable list of day entries; each entry's number is non-null, defaulting to empty.
 */
package com.xf.activity.bean

import java.util.ArrayList

data class PromoterMemberSevenBean(
    var daylist: ArrayList<Daylist?>? = null
) {
    data class Daylist(
        var day: String? = null,
        var number: String = ""
    )
}
