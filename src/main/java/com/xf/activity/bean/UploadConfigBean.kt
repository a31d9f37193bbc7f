/*
 * Holds upload bucket, callback URL and endpoint settings; each defaults to null.
 */
package com.xf.activity.bean

data class UploadConfigBean(
    val app_bucket: String? = null,
    val app_bucket_localtion: String? = null,
    val app_oss_callback_url: String? = null,
    val end_point: String? = null
)
