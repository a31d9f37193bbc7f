/*
 * Holds one page of subordinate entries with paging fields and a ceo_id; every field has a
 * default, so absent values read as null, false or zero.
 */
package com.xf.activity.bean

//CEO的提成详情的下级列表
data class CEOSonAllowanceBean(
    val current_page: Int? = null,
    val has_more_page: Boolean = false,
    val items: List<Item?>? = null,
    val last_page: Int? = null,
    val per_page: Int? = null,
    val ceo_id: Int? = null,
    val total: Int? = null
) {
    /**
     * Each entry keeps its ids and member count as non-null Int defaulting to 0, while both sums
     * stay nullable strings.
     */
    data class Item(

        val commission_sum: String? = null,
        val fencheng: Double? = null,
        val name: String? = null,
        val img: String? = null,
        val qu_id: Int = 0,
        val sheng_id: Int = 0,
        val user_amount: Int = 0,// 名下会员数量
        val performance_sum: String? = null,
        val shi_id: Int = 0,
        val tel: String? = null,
        val aid: Int = 0,
    )
}
