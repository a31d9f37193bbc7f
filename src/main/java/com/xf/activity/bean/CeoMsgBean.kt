package com.xf.activity.bean

/**
 * 消息
 */
data class CeoMsgBean(val content: String? = null,
                      val created_at: String? = null,
                      val id: Int? = null,
                      val msg_type: Int? = null,
                      var read_type: Int? = null,
                      val target_id: Int = 0,
                      val title: String? = null    // 消息标题
) {


}
