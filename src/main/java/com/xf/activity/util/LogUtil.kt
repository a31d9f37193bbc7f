/*
 * Logging helper in which only o produces output. Strings go to the verbose log as they are, and
 * other values go as Gson JSON.
 */
package com.xf.activity.util

import android.util.Log
import com.google.gson.Gson

object LogUtil {

    fun o(tag: String, content: Any) {
        if (content is String) {
            Log.v(tag, content.toString())
        } else {
            try {
                // Serialization errors are printed rather than thrown.
                Log.v(tag, Gson().toJson(content))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 以下日志方法不输出任何内容
    fun i(TAG: String, msg: String?) {
    }

    fun d(TAG: String, msg: String?) {
    }

    fun json(TAG: String, msg: String?) {
    }

    fun v(TAG: String, msg: String?) {
    }

    fun e(TAG: String, msg: String?) {
    }
}
