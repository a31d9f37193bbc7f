package com.xf.activity.bean

/**
 * Counts are strings; parse before arithmetic, and expect null when absent.
 */
data class CheckNumberBean(
    var YiQianDaoNum: String? = null,
    var totalNum: String? = null
)
