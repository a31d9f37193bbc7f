/*
 * Holds one page of HomeNewBean.CourseLike items plus paging fields such as has_more_page.
 */
package com.xf.activity.bean

import java.util.ArrayList

/**
 * Only items is required; other fields default to null.
 */
data class LikeNewBean(
    val current_page: String? = null,
    val has_more_page: Boolean? = null,
    val items: ArrayList<HomeNewBean.CourseLike>,
    val last_page: String? = null,
    val per_page: String? = null,
    val total: String? = null
)
