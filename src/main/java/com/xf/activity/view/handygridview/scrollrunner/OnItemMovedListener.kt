package com.xf.activity.view.handygridview.scrollrunner

/** Implemented by a HandyGridView adapter: moves its data when a dragged item passes another. */
interface OnItemMovedListener {
    fun onItemMoved(from: Int, to: Int)
    fun isFixed(position: Int): Boolean
}
