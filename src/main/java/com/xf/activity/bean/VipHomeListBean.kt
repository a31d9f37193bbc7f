/*
 * Keeps three nullable mutable More lists (latest, more and recommend) that callers can change in
 * place.
 */
package com.xf.activity.bean

data class VipHomeListBean(
  val latest: MutableList<More>? = null,
  val more: MutableList<More>? = null,
  val recommend: MutableList<More>? = null
)
