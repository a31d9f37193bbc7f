/*
 * Keeps its own stack of FragmentActivity instances, added by addActivity and dropped by
 * removeActivity, and uses it to find, finish or exit activities. Finishing does not pop the
 * stack; entries leave only through removeActivity or the clear in finishAllActivity. Lookups by
 * class match the exact runtime class, so subclasses do not count.
 */
package com.xf.activity.util

import android.app.ActivityManager
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import java.util.Stack

object AppManager {
    private val activityStack = Stack<FragmentActivity>()

    fun addActivity(activity: FragmentActivity) {
        activityStack.add(activity)
    }

    fun removeActivity(activity: FragmentActivity) {
        activityStack.remove(activity)
    }

    fun finishActivity(activity: FragmentActivity) {
        // Activities not tracked here are left running.
        if (activityStack.contains(activity)) {
            activity.finish()
        }
    }

    fun finishActivity(clazz: Class<out FragmentActivity>) {
        var activity: FragmentActivity? = null
        // Search from the top of the stack for the most recent instance
        val iterator = activityStack.listIterator(activityStack.size)
        while (iterator.hasPrevious()) {
            val element = iterator.previous()
            if (element::class.java == clazz) {
                activity = element
                break
            }
        }
        activity?.finish()
    }

    private fun peekActivity(): FragmentActivity {
        return activityStack.peek()
    }

    fun <A : FragmentActivity> getActivity(clazz: Class<out FragmentActivity>): A? {
        var activity: FragmentActivity? = null
        val collection = arrayListOf<FragmentActivity>()
        for (element in activityStack) {
            if (element::class.java == clazz) {
                collection.add(element)
            }
        }
        // The loop keeps the last match, and Stack iterates bottom to top, so the newest instance
        // is returned; the cast to A is unchecked.
        for (element in collection) {
            activity = element
        }
        return activity as A?
    }

    private fun finishAllActivity() {
        var i = 0
        val size = activityStack.size
        while (i < size) {
            // Indexes up to the size taken before the loop; the stack is only emptied afterwards
            // by clear.
            activityStack[i].finish()
            i++
        }
        activityStack.clear()
    }

    fun appExit() {
        try {
            // On an empty stack peek throws, which the catch below turns into a log line without
            // exiting.
            val top = peekActivity()
            finishAllActivity()
            val manager = top.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            manager.killBackgroundProcesses(top.getPackageName())
            System.exit(0)
            LogUtil.d("AppLog", "appExit()")
        } catch (e: Exception) {
            LogUtil.d("AppLog", "Application Exit!")
        }
    }

    fun isForeground(context: Context?): Boolean {
        if (context != null) {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val list = am.getRunningTasks(1)
            val cpn = list[0].topActivity
            val currentPackageName = cpn?.packageName
            // True only when the top task's top activity belongs to this app's package, whichever
            // activity it is.
            return !TextUtils.isEmpty(currentPackageName) && currentPackageName == context.packageName
        }
        return false
    }
}
