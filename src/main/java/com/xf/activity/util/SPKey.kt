package com.xf.activity.util

/**
 * Values are the literal key strings, so each must stay distinct; editing one stops it matching
 * entries saved under the old text.
 */
object SPKey{

    val LOGIN = "login"//是否登录
    val LOCATION_INFO = "location_info"//定位信息
    val CEO_LEVEL = "ceo_level"//VIP等级
    val CEO_ID = "ceo_id"//VIP账户id
    val COURSE_DETAIL_MARK = "course_detail_mark"//首次进入课程详情页折叠大纲
    val HOME_CATALOG_MARK = "home_catalog_mark"//首次进入课程列表页
    val HOME_MSG_MARK = "home_msg_mark"//首次进入课程列表页 提示
    val AGREE_YINSI = "agree_yinsi"//隐私权限
    val CURRENT_GROUP_ID = "current_group_id"//当前班级id
    val IM_USER_INFO = "im_user_info"//融云用户信息
    val RONG_VIVO_PUSH_TARGETID = "rong_vivo_push_targetid"//vivo推送 跳转targetId
    val RONG_VIVO_PUSH_CONVERSATION_TYPE = "rong_vivo_push_conversation_type"// vivo推送 跳转conversationType
    val READ_PHONE_STATE = "read_phone_state"
    /**
     * Unlike the others, this value is camelCase, so making it snake_case would change the key.
     */
    val CHANGE_NEWYEARICON = "changeNewYearIcon"

}
