/*
 * Holds a message group's details plus a mutable unread count.
 */
package com.xf.activity.bean

/**
 * unreadCount starts at zero, while the other fields are read-only.
 */
data class MsgGroupBeanItem(
        val gid: String? = null,
        val img: String? = null,
        val name: String? = null,
        val notice: String? = null,
        val notice_time: String? = null,
        var unreadCount: Int = 0
)
