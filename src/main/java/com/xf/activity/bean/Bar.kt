/*
 * Data holder whose properties are read-only except isCheck, a mutable flag defaulting to false.
 */
package com.xf.activity.bean

data class Bar (
    val children: List<Children2>? = null,
    val id: String? = null,
    val name: String? = null,
    val num: String? = null,
    var isCheck:Boolean=false,
)
