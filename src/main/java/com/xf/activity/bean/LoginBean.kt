/*
 * Holds one set of user data as a mutable data class, so equals, hashCode, toString and copy are
 * generated from every constructor field; after a field is reassigned, equality and hash change
 * with it.
 */
package com.xf.activity.bean

/**
 * Each field is a nullable String that defaults to null, with two exceptions: has_user_label
 * starts as "0", and source is a non-null Int with no default, so every construction must supply
 * it.
 */
data class LoginBean(var city: String? = null,
                     var company: String? = null,
                     var company_manage: String? = null,
                     var email: String? = null,
                     var img: String? = null,
                     var is_cust: String? = null,
                     var has_user_label: String? = "0",
                     var name: String? = null,
                     var position: String? = null,
                     var registerID: String? = null,
                     var sex: String? = null,
                     var sid: String? = null,
                     var source: Int,
                     var tel: String? = null,
                     var tourist: String? = null,
                     var uid: String? = null,
                     var updateRegisterIDResult: String? = null,
                     var updateSourceResult: String? = null,
                     var userType: String? = null,
                     var vip: String? = null,
                     var yue: String? = null,
                     var tag:String?=null)
