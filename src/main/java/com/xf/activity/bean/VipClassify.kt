/*
 * Holds nullable tier fields, share text and links; only active can be reassigned, and it starts
 * at "0" rather than null.
 */
package com.xf.activity.bean

data class VipClassify(
  val fid: String? = null,
  val minimg: String? = null,
  val money: String? = null,
  val name: String? = null,
  var active: String? = "0",
  val expire_time: String? = null,
  val btn_text: String? = null,
  val unit: String? = null,
  val url: String? = null,
  val h5_name: String? = null,
  val shareurl: String? = null,
  val shareTitle: String? = null,
  val shareword: String? = null
)
