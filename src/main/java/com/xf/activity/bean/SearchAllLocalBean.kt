/*
 * Keeps search sections as one list, where each entry's type must be given.
 */
package com.xf.activity.bean

data class SearchAllLocalBean(
    val items: List<ItemBean>? = null
) {
    data class ItemBean(
        val items: List<SearchBean.Item>? = null,
        val total: String? = null,
        val type: String
    )
}
