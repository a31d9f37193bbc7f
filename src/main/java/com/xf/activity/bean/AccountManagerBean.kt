/*
 * Mutable member holder; only list lacks a default and must be passed.
 */
package com.xf.activity.bean

data class AccountManagerBean(
     var id: String? = null,
     var realname: String? = null,
     var position: String? = null,
     var avart: String? = null,
     var authsNum: String? = null,
     var list: List<String>)
