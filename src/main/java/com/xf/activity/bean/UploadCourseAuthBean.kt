package com.xf.activity.bean

/**
 * All five fields default to null, so check each one before use.
 */
data class UploadCourseAuthBean(
    var AccessKeyId: String? = null,
    var AccessKeySecret: String? = null,
    var Expiration: String? = null,
    var SecurityToken: String? = null,
    var StatusCode: Int? = null
)
