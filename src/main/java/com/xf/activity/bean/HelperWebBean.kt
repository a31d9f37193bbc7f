/*
 * Holds result, type and message as required non-null strings, plus a data object that may be
 * null.
 */
package com.xf.activity.bean

data class HelperWebBean(

  val result: String,
  val type: String,
  val message: String,
  val data: HelperWebDataBean?
) {
    /**
     * Each nested field is nullable and defaults to null, so any may be omitted.
     */
    data class HelperWebDataBean(
      val tmp_key: String? = null,
      val expire_time: String? = null,
      val share_url: String? = null,
      val share_title: String? = null,
      val share_desc: String? = null
    )
}
