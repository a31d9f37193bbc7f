/*
 * Pairs a nullable list of Classify entries with one image string, both defaulting to null.
 */
package com.xf.activity.bean

data class VipClassifyBean(
  val classify: List<Classify>? = null,
  val vip_img: String? = null
)
