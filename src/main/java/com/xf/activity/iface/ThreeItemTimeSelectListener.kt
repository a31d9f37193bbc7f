package com.xf.activity.iface

/**
 * A picked time as three formatted texts.
 */
interface ThreeItemTimeSelectListener {
    fun itemClick(province: String, city: String, county: String)
}
