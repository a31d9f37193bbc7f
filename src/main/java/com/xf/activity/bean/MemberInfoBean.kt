/*
 * Holds a member's profile in a mutable data class; every property defaults to null, so an empty
 * instance can be built and filled field by field.
 */
package com.xf.activity.bean

data class MemberInfoBean (
    var classify : ArrayList<String>? = null,
    var company : String? = null,
    var email : String? = null,
    var identity : String? = null,
    var industry : String? = null,
    var interest : ArrayList<String>? = null,
    var label : ArrayList<String>? = null,
    var nickname : String? = null,
    var position : String? = null,
    var qq_account : String? = null,
    var region : String? = null,
    var sex : String? = null,
    var tel : String? = null,
    var wx_account : String? = null
)
