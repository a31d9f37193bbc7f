/*
 * Wraps a single optional content string, which is null when omitted.
 */
package com.xf.activity.bean

data class VipV2RuleBean(
        val content: String? = null
)
