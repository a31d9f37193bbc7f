/*
 * Holds profile data for the mine page; every scalar field, money and member count included, is a
 * nullable string, and a list of name and phone entries may also be present.
 */
package com.xf.activity.bean

/**
 * 我的页面信息
 */
data class CeoMineBean(val ceo_array: ArrayList<CeoArray>? = null, // 列表
                       val ceo_id: String? = null, // ceo ID
                       val img: String? = null,
                       val level: String? = null,
                       val level_name: String? = null,
                       val member_number: String? = null,
                       val money: String? = null,
                       val real_name: String? = null) {

    /**
     * One name and phone entry; both fields default to null.
     */
    data class CeoArray(val name: String? = null,
                        val tel: String? = null)
}
