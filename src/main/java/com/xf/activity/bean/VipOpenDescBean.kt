/*
 * Wraps one nullable explain string that defaults to null.
 */
package com.xf.activity.bean

data class VipOpenDescBean(
  val explain: String? = null
)
