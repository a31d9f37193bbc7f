/*
 * Holds one live item's details: cover, stream and replay addresses, share texts and flags. Every
 * field may be null except share_auth, which defaults to false.
 */
package com.xf.activity.bean

/**
 * start_time is an Int here but a String in LiveListData.
 */
data class LiveDescData(
    val channelId: String? = null,
    val id: String? = null,
    val img: String? = null,   //封面
    val intro: String? = null,
    val live: String? = null,  //直播地址
    val money: String? = null,
    val publisher: String? = null,
    val see_url: String? = null, //回看
    val share_url: String? = null,
    val start_time: Int? = null,
    val title: String? = null,
    val share_content: String? = null,
    val share_auth: Boolean = false,
    val share_direct: String? = null,
    val share_indirect: String? = null
)
