package com.xf.activity.jpush

import android.content.Context

object ExampleUtil {
    /**
     * The app's version name, "" when it cannot be read.
     */
    fun GetVersion(context: Context): String =
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
}
