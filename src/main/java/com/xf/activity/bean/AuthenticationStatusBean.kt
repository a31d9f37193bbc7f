/*
 * Data holder for three optional status strings, all null by default.
 */
package com.xf.activity.bean

data class AuthenticationStatusBean(var kiting: String? = null, var status: String? = null, var type: String? = null
                                )
