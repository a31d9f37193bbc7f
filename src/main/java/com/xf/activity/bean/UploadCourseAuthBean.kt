/*
 * Holds upload credentials read by Gson, where SerializedName maps capitalized JSON keys to
 * camelCase properties, while Expiration and StatusCode match keys by name.
 */
package com.xf.activity.bean

import com.google.gson.annotations.SerializedName

data class UploadCourseAuthBean(
    @SerializedName("AccessKeyId") var accessKeyId: String? = null,
    @SerializedName("AccessKeySecret") var accessKeySecret: String? = null,
    var Expiration: String? = null,
    @SerializedName("SecurityToken") var securityToken: String? = null,
    var StatusCode: Int? = null
)
