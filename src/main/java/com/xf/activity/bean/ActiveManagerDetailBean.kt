/*
 * Holds one activity's details together with a nested list of applicant records. Every property is
 * nullable and defaults to null, so callers must null-check each value before using it.
 */
package com.xf.activity.bean

import java.util.ArrayList

data class ActiveManagerDetailBean(
    var apply_data: ArrayList<ApplyData>? = null,
    var apply_num: Int? = null,
    var city: String? = null,
    var cover_img: String? = null,
    var end_time: String? = null,
    var sign_num: Int? = null,
    var start_time: String? = null,
    var status: String? = null,
    var title: String? = null
) {
    /**
     * One applicant entry inside apply_data, with the same all-nullable rule.
     */
    data class ApplyData(
        var check_name: String? = null,
        var check_status: String? = null,
        var code: String? = null,
        var idnumber: String? = null,
        var img: String? = null,
        var name: String? = null,
        var tel: String? = null
    )
}
