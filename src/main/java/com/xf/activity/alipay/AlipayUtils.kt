// Stand-in for the Alipay payment step (the Alipay SDK is not served): every payment ends unpaid.
package com.xf.activity.alipay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.xf.activity.iface.PayListener

/**
 * Takes the order the server signed and reports the outcome to [PayListener] on the main thread
 * in Alipay's result codes. Here no payment is made: the listener always gets 4000 (failed).
 */
class AlipayUtils(private val activity: Activity?) {

    fun pay(
        productName: String?, productDescription: String?, amount: String?, tradeNo: String?,
        notifyUrl: String?, privateKey: String?, seller: String?, partnerId: String?, str: String?,
        payListener: PayListener?
    ) {
        if (activity == null) return
        Handler(Looper.getMainLooper()).post { payListener?.result(PAY_FAILED) }
    }

    companion object {
        private const val PAY_FAILED = 4000
    }
}
