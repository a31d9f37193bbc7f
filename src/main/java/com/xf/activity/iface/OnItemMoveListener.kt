package com.xf.activity.iface

/**
 * An adapter whose items can be dragged to another position (adapter positions).
 */
interface OnItemMoveListener {
    fun onItemMove(fromPosition: Int, toPosition: Int)
}
