/*
 * Holds one mutable manage flag, which stays false unless it is set.
 */
package com.xf.activity.bean

data class ImGroupManageBean(//当前用户是否为后台管理员
    var manage: Boolean = false
)
