/*
 * Holds two nullable string fields, both null unless assigned.
 */
package com.xf.activity.bean

data class UploadMaxValueBean(
    var video_max: String?=null,
    var phone: String?=null
)
