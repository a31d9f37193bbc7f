/*
 * Pairs an optional title with an optional list of catalog entries.
 */
package com.xf.activity.bean

data class VipV2ClassItemBean(
    val cateData: ArrayList<ClassifyCatalogBean>? = null,
    val title: String? = null
)
