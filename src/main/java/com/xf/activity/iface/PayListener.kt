package com.xf.activity.iface

/**
 * Result of a payment, in Alipay's codes: 9000 paid, 6001 cancelled, 6002 network error, other failed.
 */
interface PayListener {
    fun result(result: Int)
}
