/*
 * Holds share and link strings, each mutable and null by default, so any of them can be left
 * unset.
 */
package com.xf.activity.bean

data class AllLinkBean (
    var privilegeShareTitle: String? = null,
    var privilegeShareUrl: String? = null,
    var privilegeShareWord: String? = null,
    var privilegeTitle: String? = null,
    var shareRegisterUrl: String? = null,
    var teQuanUrl: String? = null
)
