/*
 * Mutable data class with two nullable strings, authnumber and id, both null by default.
 */
package com.xf.activity.bean

data class AddAccountBean (
    var authnumber: String? = null,
    var id: String? = null
)
