/*
 * One page of users with paging counters; every field defaults to null, including has_more_page.
 */
package com.xf.activity.bean

data class CEOUserListBean(
    val current_page: Int? = null,
    val has_more_page: Boolean? = null,
    val items: MutableList<Item?>? = null,
    val last_page: Int? = null,
    val per_page: Int? = null,
    val total: Int? = null
){
    /**
     * Each entry may itself be null in the items list.
     */
    data class Item(
        val img: String? = null,
        val nickname: String? = null,
        val tequan_uid: Int? = null,
        val uid: Int? = null
    )
}
