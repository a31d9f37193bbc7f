package com.xf.activity.view.handygridview.listener

import android.view.View

/** Told when HandyGridView picks an item up for dragging and when it lets it go. */
interface OnItemCapturedListener {
    fun onItemCaptured(v: View, position: Int)
    fun onItemReleased(v: View, position: Int)
}
