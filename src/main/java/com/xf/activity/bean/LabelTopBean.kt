/*
 * Describes a label whose id is required and whose selected flag defaults to false.
 */
package com.xf.activity.bean

data class LabelTopBean (
    val fid : Int? = null,
    val id :Int,
    val name :String? = null,
    var selected : Boolean =false,
    val type :String? = null
)
