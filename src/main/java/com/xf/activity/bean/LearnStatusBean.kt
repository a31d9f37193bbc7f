/*
 * Holds four mutable, nullable text fields: time1, time2, name and bili.
 */
package com.xf.activity.bean

data class LearnStatusBean(
    var time1 :String? =null,
    var time2 :String? =null,
    var name :String? =null,
    var bili : String ? =null
)
