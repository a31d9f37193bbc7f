package com.xf.activity.iface

/**
 * Picked address as province, city and district names.
 */
interface ItemAddressListener {
    fun itemClick(pro: String, citys: String, areas: String)
}
