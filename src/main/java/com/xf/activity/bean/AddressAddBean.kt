/*
 * Mutable data class carrying a single nullable id string, null until set.
 */
package com.xf.activity.bean

data class AddressAddBean (
    var id: String? = null
)
