/*
 * Text fields default to null, while the two nullable Boolean flags default to false instead.
 */
package com.xf.activity.bean

data class GaodengInfoBean(
    var illustrate: String? = null,
    var name: String? = null,
    var approve: Boolean? = false,
    var tel: String? = null,
    var certificate_num: String? = null,
    var high: Boolean? = false
)
