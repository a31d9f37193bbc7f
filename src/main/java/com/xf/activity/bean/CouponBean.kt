/*
 * Holds four mutable nullable text fields, each defaulting to null.
 */
package com.xf.activity.bean

data class CouponBean(var name: String? = null, var time: String? = null,
                      var num: String? = null, var status: String? = null)
