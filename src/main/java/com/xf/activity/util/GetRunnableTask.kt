/*
 * Countdown step driven by a Handler. Each run reposts itself one second later until
 * UtilHelper.minutes reaches 5, then stops the shared UtilHelper.runnable and calls
 * UtilHelper.isShow on the view.
 */
package com.xf.activity.util

import android.content.Context
import android.os.Handler
import android.view.View

class GetRunnableTask(private val mHandler: Handler, private val mContext: Context, private val view: View):Runnable {
    override fun run() {

        // Example: minutes 0 gives 5 and reposts, while minutes 5 or more gives 0 or less and
        // takes the else branch.
        val time = 5 - UtilHelper.minutes
        if (time in 1..5){
            //每隔1s循环执行run方法
            mHandler.postDelayed(this, 1000)
        }else {
            mHandler.removeCallbacks(UtilHelper.runnable)
            UtilHelper.isShow(mContext, view,true)
        }
        // The counter is incremented after every run, including the final one.
        UtilHelper.minutes++
    }
}
