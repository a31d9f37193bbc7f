package com.xf.activity.iface

/**
 * A picked time as two formatted texts.
 */
interface ItemTimeSelectListener {
    fun itemClick(selectedDate: String, selectedMonth: String)
}
