package com.xf.activity.iface

import com.xf.activity.ui.adapter.CFreeAudioAdapter

/**
 * The host of the home tab plays the free audio list the home has just put into the player.
 */
interface AudioCallBack {
    fun playAll(adapter: CFreeAudioAdapter?)
    fun playPosition(position: Int, adapter: CFreeAudioAdapter?)
}
