/*
 * Mutable record in which only id is required, since it has no default and cannot be null.
 */
package com.xf.activity.bean

data class CountryCodeBean(

        var code: String? = null,

        var id: Int,

        var title: String? = null
)
