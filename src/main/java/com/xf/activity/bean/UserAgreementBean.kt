/*
 * Wraps a single nullable content string, null unless a value is supplied.
 */
package com.xf.activity.bean

data class UserAgreementBean(
    var content: String?=null
)
