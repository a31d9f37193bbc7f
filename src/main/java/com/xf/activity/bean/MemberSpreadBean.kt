/*
 * Pairs a nullable region with a count held as text, defaulting to empty.
 */
package com.xf.activity.bean

data class MemberSpreadBean (
    var region : String? = null,
    var num : String = ""
)
