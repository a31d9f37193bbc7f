/*
 * One page of task details with paging counters; has_more_page is mutable, defaulting to false.
 */
package com.xf.activity.bean

data class CEOTaskListBean(
    val current_page: Int? = null,
    var has_more_page: Boolean = false,
    val items: MutableList<CEOTaskDetailBean>? = null,
    val last_page: Int? = null,
    val per_page: Int? = null,
    val total: Int? = null
)
