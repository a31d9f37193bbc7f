package com.xf.activity.bean

/**
 * 活跃度 用户列表
 */
data class CeoLivelyUserListBean(
        val items: List<CEODataBean.UserItem>? = null
)
