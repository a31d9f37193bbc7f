/*
 * Holds an optional integer addCollege and an optional list of College entries; both default to
 * null, so an instance with no arguments is valid.
 */
package com.xf.activity.bean

import java.util.ArrayList

/**
 * @ClassName MineArticleBean
 */
data class MineArticleBean(
    var addCollege: Int? = null,
    var college: ArrayList<College>? = null
) {
    /**
     * Every College property is a nullable String except img, which is a nullable list of strings.
     */
    data class College(
        var content: String? = null,
        var id: String? = null,
        var img: ArrayList<String>? = null,
        var label: String? = null,
        var reason: String? = null,
        var status: String? = null,
        var time: String? = null,
        var title: String? = null,
        var type: String? = null,
        var uid: String? = null

    )

}
