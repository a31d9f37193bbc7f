package com.xf.activity.iface

/**
 * A picked time as three formatted texts.
 */
interface ThreeItemTimeSelectListener {
    fun itemClick(yearMonth: String, pickedMonth: String, pickedDate: String)
}
