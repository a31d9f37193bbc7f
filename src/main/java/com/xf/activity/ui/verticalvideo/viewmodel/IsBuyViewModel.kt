package com.xf.activity.ui.verticalvideo.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

/**
 * Whether the course of the short-video feed is bought ("1") or not ("0"), shared by the feed
 * screen and its video pages.
 */
class IsBuyViewModel : ViewModel() {
    val isBuy = MutableLiveData<String>()
}
