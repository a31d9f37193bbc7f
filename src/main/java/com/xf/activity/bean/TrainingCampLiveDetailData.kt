/*
 * Models a training camp's live detail with sharing fields and a nested list of MiniData entries;
 * every property is nullable and defaults to null.
 */
package com.xf.activity.bean

import java.io.Serializable

data class TrainingCampLiveDetailData(
    val id: String? = null,
    val title: String? = null,
    val channelId: String? = null,
    val img: String? = null,
    val intro: String? = null,
    val share_url: String? = null,
    val share: String? = null,
    val wx_img: String? = null,
    val join_num: String? = null,
    val hasLive: Boolean? = null,
    val live_msg: String? = null,
    val mini: ArrayList<MiniData>? = null) : Serializable {
    /**
     * The nested type must be Serializable too, because serializing the outer object also
     * serializes the mini list.
     */
    data class MiniData(val id: String? = null,
                        val title: String? = null,
                        val start_time: String? = null,
                        val live: String? = null,
                        val state: String? = null) : Serializable
}
