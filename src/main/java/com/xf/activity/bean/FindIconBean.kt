/*
 * Mutable record of four nullable strings, each null unless set.
 */
package com.xf.activity.bean

data class FindIconBean(
    var icon:String?=null,
    var id:String?=null,
    var title:String?=null,
    var y_name:String?=null
)
