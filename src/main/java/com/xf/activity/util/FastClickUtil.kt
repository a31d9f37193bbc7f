/*
 * Flags a click as too fast when it comes less than 1000 ms after the previous call.
 */
package com.xf.activity.util

object FastClickUtil {

    private var lastClickTime:Long = 0

    private var MIN_DELAY_TIME = 1000

    fun isFastClick(): Boolean {
        var currentClickTime: Long = System.currentTimeMillis()//当前系统时间
        var isDouble: Boolean = (currentClickTime - lastClickTime) < MIN_DELAY_TIME
        // This is updated on every call, so a run of rapid clicks keeps extending the window.
        lastClickTime = currentClickTime
        return isDouble//返回是否为快速点击
    }
}
