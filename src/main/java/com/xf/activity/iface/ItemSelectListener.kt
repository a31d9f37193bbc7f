package com.xf.activity.iface

/**
 * One picked value as text (an address or a formatted time).
 */
interface ItemSelectListener {
    fun itemClick(string: String)
}
