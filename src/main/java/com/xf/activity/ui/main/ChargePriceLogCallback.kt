/*
 * Logs each string the web view returns under the label "fromAppChargePrice"; null is passed
 * through unchanged.
 */
package com.xf.activity.ui.main

import android.webkit.ValueCallback
import com.xf.activity.util.LogUtil

object ChargePriceLogCallback : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {
        LogUtil.i("fromAppChargePrice", value)
    }
}
