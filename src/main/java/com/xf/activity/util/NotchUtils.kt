package com.xf.activity.util

import android.app.Activity
import android.os.Build

/**
 * Screen notch ("bangs") detection.
 */
object NotchUtils {
    /** True when the window reports a display cutout (Android P and later). */
    @JvmStatic
    fun hasBangs(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false
        return activity.window?.decorView?.rootWindowInsets?.displayCutout != null
    }
}
