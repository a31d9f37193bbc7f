package com.xf.activity.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.Button

/**
 * The "get code" button of the old login screens: start() disables it and counts 60 s down on it after a
 * code was sent; when it ends (or cancel()) isFinish is true again and the button offers a new code.
 */
class CountDownTimerHelper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Button(context, attrs) {

    var isFinish = true
        private set

    private val timer = object : CountDownTimer(60_000L, 1_000L) {
        override fun onTick(millisUntilFinished: Long) {
            text = "重新获取(${millisUntilFinished / 1000}s)"
        }

        override fun onFinish() {
            isFinish = true
            isEnabled = true
            text = "重新获取"
        }
    }

    fun start() {
        isFinish = false
        isEnabled = false
        timer.start()
    }

    fun cancel() {
        timer.cancel()
        isFinish = true
        isEnabled = true
        text = "重新获取"
    }
}
