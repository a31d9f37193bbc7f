/*
 * Bundles seven nullable strings (a url, names and share values), each null by default.
 */
package com.xf.activity.bean

data class VIP_H5(
    var url:String?=null,
    var name:String?=null,
    var shareurl: String? = null,
    var shareTitle: String? = null,
    var shareword: String?=null,
    var h5_name: String?=null,
    var newshareurl: String?=null
)
