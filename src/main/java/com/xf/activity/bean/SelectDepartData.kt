/*
 * Pairs a name and numb with a mutable, nullable isCheck flag that starts false.
 */
package com.xf.activity.bean

data class SelectDepartData(
    val name: String? = null,
    val numb: String? = null,
    var isCheck: Boolean? = false
)
