/*
 * Pairs a nullable Bar list with a nullable Course list; both nested types have mutable, nullable
 * fields.
 */
package com.xf.activity.bean

import java.util.ArrayList

data class PersonBarBean(
    val bar: ArrayList<Bar>? = null,
    val course: ArrayList<Course>? = null
) {
    /**
     * isCheck is a nullable Boolean starting at false.
     */
    data class Bar(
        var id: String? = null,
        var name: String? = null,
        var isCheck: Boolean? = false
    )

    /**
     * Here isCheck is a string starting at "0"; other fields start null.
     */
    data class Course(
        var cname: String? = null,
        var is_free: String? = null,
        var state: String? = null,
        var courseid: String? = null,
        var isCheck: String? = "0",
        var minimg: String? = null,
        var position: String? = null,
        var tname: String? = null,
        var tnameposition: String? = null,
        var left_top: String? = null,
        var price: String? = null
    )
}
