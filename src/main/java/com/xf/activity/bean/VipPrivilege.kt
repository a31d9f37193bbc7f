/*
 * Holds four nullable strings, an icon, a title and two text lines, each defaulting to null.
 */
package com.xf.activity.bean

data class VipPrivilege(
  val icon: String? = null,
  val text1: String? = null,
  val text2: String? = null,
  val title: String? = null
)
