/*
 * Holds one training camp live item's detail; every field is nullable with a null default, and
 * unlike TrainingCampLiveDetailData it is not Serializable.
 */
package com.xf.activity.bean

data class TrainingCampLiveItemDetailData(
    val title: String? = null,
    val channelId: String? = null,
    val img: String? = null,
    val intro: String? = null,
    val head_img: String? = null,
    val share_url: String? = null,
    val share: String? = null,
    val wx_img: String? = null,
    val live: String? = null,
    val start_time: String? = null,
    val seeNum: String? = null
)
