package com.xf.activity.iface

/**
 * A picked time as two formatted texts.
 */
interface ItemTimeSelectListener {
    fun itemClick(str1: String, str2: String)
}
