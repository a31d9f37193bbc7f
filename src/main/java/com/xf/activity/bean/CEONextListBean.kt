/*
 * Holds one list entry of ids, names, image and tel, all nullable except qu_id, sheng_id and
 * shi_id, which default to 0.
 */
package com.xf.activity.bean

data class CEONextListBean(
    val ceo_id: Int? = null,
    val img: String? = null,
    val level: Int? = null,
    val level_name: String? = null,
    val place_name: String? = null,
    val qu_id: Int = 0,
    val real_name: String? = null,
    val region_id: Int? = null,
    val sheng_id: Int = 0,
    val shi_id: Int = 0,
    val tel: String? = null,
    val uid: Int? = null
)
