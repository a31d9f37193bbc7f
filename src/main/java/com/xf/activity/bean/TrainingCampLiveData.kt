/*
 * All fields default to null except polyvIsBuy, which defaults to false; being Serializable, an
 * instance can be written out as a whole.
 */
package com.xf.activity.bean

import java.io.Serializable

data class TrainingCampLiveData(
    val id: String? = null,
    val title: String? = null,
    val money: String? = null,
    val img: String? = null,
    val publicity: String? = null,
    val polyvIsBuy: Boolean = false,
    val share_url: String? = null,
    val share: String? = null,
    val wx_img: String? = null
) : Serializable
