/*
 * Pairs a nullable name with a nullable check flag that defaults to false.
 */
package com.xf.activity.bean

data class MemberTagBean (
    var name : String? = null,
    var isCheck : Boolean? = false
)
