/*
 * Groups two optional lists, one of MayBeLike course items and one of TeacData entries, with every
 * item field held as a nullable string.
 */
package com.xf.activity.bean

import java.util.ArrayList

/**
 * Both lists start as null, so callers must null-check them before iterating.
 */
data class NewDetailBean(var mayBeLike: ArrayList<MayBeLike>? = null,
                         var teacData: ArrayList<TeacData>? = null) {
    /**
     * Numeric-looking fields such as price and courseNum are strings, so any arithmetic on them
     * needs parsing first.
     */
    data class MayBeLike(var catName: String? = null,
                         var cid: String? = null,
                         var courseNum: String? = null,
                         var img: String? = null,
                         var iosMoney: String? = null,
                         var name: String? = null,
                         var number: String? = null,
                         var price: String? = null,
                         var tname: String? = null,
                         var course_position: String? = null)

    data class TeacData(var img: String? = null,
                        var name: String? = null,
                        var tid: String? = null,
                        var url: String? = null)
}
