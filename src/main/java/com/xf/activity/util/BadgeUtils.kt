package com.xf.activity.util

import android.content.Context
import android.content.Intent

/**
 * App-icon badge: tells the launcher the unread count through the badge broadcast launchers listen
 * for. 0 clears it.
 */
object BadgeUtils {
    fun setCount(count: Int, context: Context) {
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component ?: return
        context.sendBroadcast(Intent("android.intent.action.BADGE_COUNT_UPDATE")
            .putExtra("badge_count", Math.max(count, 0))
            .putExtra("badge_count_package_name", context.packageName)
            .putExtra("badge_count_class_name", launcher.className))
    }
}
