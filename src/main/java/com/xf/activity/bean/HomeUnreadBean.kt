package com.xf.activity.bean

/**
 * Unread message count shown as the badge on the home page.
 */
data class HomeUnreadBean(
    val message_amount: Int = 0
)
