package com.xf.activity.iface

/**
 * Index of the option picked in a list picker.
 */
interface ItemClickListener {
    fun ItemClick(position: Int)
}
