/*
 * Holds a membership's price, name, image, expiry, button text and page link as nullable strings
 * that default to null.
 */
package com.xf.activity.bean

data class Vip(
  val money: String? = null,
  val name: String? = null,
  val image: String? = null,
  val expire_time: String? = null,
  val btn_text: String? = null,
  val h5_url: String? = null
)
