/*
 * Mutable record of four nullable strings plus img, a nullable list of strings.
 */
package com.xf.activity.bean

data class FollowRecordBean(
  var title: String? = null,
  var content: String? = null,
  var img: List<String>? = null,
  var times: String? = null,
  var day: String? = null
)
