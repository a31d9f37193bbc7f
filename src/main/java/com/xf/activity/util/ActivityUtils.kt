/*
 * Answers questions about activity state and handles leaving a screen opened from a push.
 * isForeground compares class names against the top task, isActivityExist asks AppManager for a
 * tracked instance that is still alive, and dealPushBack uses that check.
 */
package com.xf.activity.util

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.ui.MainActivity

object ActivityUtils {
    fun isForeground(activity: Activity): Boolean {
        return isForeground(activity, activity.javaClass.name)
    }

    fun isForeground(context: Context?, className: String): Boolean {
        if (context != null && !TextUtils.isEmpty(className)) {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Only the top task is requested, so the result is false for an empty list or when
            // another class is on top.
            val list = am.getRunningTasks(1)
            return list != null && list.size > 0 &&
                    className == list[0].topActivity?.className
        }
        return false
    }

    fun isActivityExist(clazz: Class<out FragmentActivity>): Boolean {
        val b: Boolean
        val activity: FragmentActivity? = AppManager.getActivity(clazz)
        b = if (activity != null) {
            // isDestroyed needs API 17, and JELLY_BEAN is 16, so only isFinishing is checked on 16
            // and below.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                !activity.isFinishing && !activity.isDestroyed
            } else {
                !activity.isFinishing
            }
        } else {
            false
        }
        return b
    }

    fun dealPushBack(activity: Activity?) {
        if (activity == null) {
            return
        }
        // When no live MainActivity is tracked, the route is opened first so that finishing this
        // activity leaves the main screen behind it.
        if (isActivityExist(MainActivity::class.java)) {
            activity.finish()
        } else {
            ARouter.getInstance().build("/com/MainActivity").navigation()
            activity.finish()
        }
    }
}
