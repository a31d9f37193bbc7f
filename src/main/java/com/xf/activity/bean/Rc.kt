/*
 * Holds a chat message's sender and target user ids and its type as nullable strings, each
 * defaulting to null.
 */
package com.xf.activity.bean

data class Rc(
    val conversationType: String? = null, //聊天方式
    val fromUserId: String? = null, //发送人用户id
    val id: String? = null, //自己用户id
    val objectName: String? = null, //类型
    val sourceType:  String? = null,
    val tId: String? = null, //目标用户id
    val targetId: String? = null
)
