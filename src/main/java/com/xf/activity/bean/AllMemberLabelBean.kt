/*
 * Label record with three nullable string fields, each null unless supplied.
 */
package com.xf.activity.bean

data class AllMemberLabelBean(
    var fid: String? = null,
    var name: String? = null,
    var state: String? = null
)
