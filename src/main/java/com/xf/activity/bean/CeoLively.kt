/*
 * Holds activity data as two optional lists, each null when absent: today's entries with
 * whole-number amounts and seven-day entries with fractional amounts.
 */
package com.xf.activity.bean

data class CeoLively(val lively: List<UserLivelyToday>? = null, // 今日活跃度
                     val lively_7day: List<UserLively7day>? = null     // 7天活跃度
) {
    data class UserLivelyToday(
            val amount: Int? = null,
            val date_type: String? = null
    )
    /**
     * Each day carries a raw date beside a separate display date.
     */
    data class UserLively7day(
            val amount: Float? = null,
            val date: String? = null,
            val display_date: String? = null,
            val date_type: String? = null
    )
}
