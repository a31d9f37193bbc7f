package com.xf.activity.iface

/**
 * A view holder told when its row is picked up for dragging and when it is let go.
 */
interface OnDragVHListener {
    fun onItemSelected()
    fun onItemFinish()
}
