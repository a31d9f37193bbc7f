/*
 * Carries one money record's amount, times, and status as nullable strings.
 */
package com.xf.activity.bean

/**
 * Properties are read-only vals, so change one through copy.
 */
data class MoneyInfoBean(
        val description: String? = null,
        val invite_user: String? = null,
        val money: String? = null,
        val reason: String? = null,
        val receive_time: String? = null,
        val status: String? = null,
        val status_text: String? = null,
        val time: String? = null
)
