package com.xf.activity.iface

/**
 * Told when a share went through.
 */
interface ShareCallBackListener {
    fun shareSuccess()
}
