package com.xf.activity.bean

/**
 * All three lists share the More type; each may be null.
 */
data class VipHomeListBean(
  val latest: List<More>? = null,
  val more: List<More>? = null,
  val recommend: List<More>? = null
)
