/*
 * Carries one optional type string, which is null when absent.
 */
package com.xf.activity.bean

data class NewYearIconBean(
        val type: String? = null
)
