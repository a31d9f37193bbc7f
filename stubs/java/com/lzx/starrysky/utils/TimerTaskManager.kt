// Replacement for StarrySky (Java 2.x, not served): runs a progress task every second on the main thread. Written in
// Kotlin because a caller passes the task as a named argument, which only a Kotlin function accepts.
package com.lzx.starrysky.utils

import android.os.Handler
import android.os.Looper

class TimerTaskManager {
    private val handler = Handler(Looper.getMainLooper())
    private var task: Runnable? = null
    private val tick: Runnable = object : Runnable {
        override fun run() {
            task?.run()
            handler.postDelayed(this, 1000L)
        }
    }

    fun setUpdateProgressTask(updateProgressAction: Runnable) {
        task = updateProgressAction
    }

    fun startToUpdateProgress() {
        handler.removeCallbacks(tick)
        handler.post(tick)
    }

    fun stopToUpdateProgress() {
        handler.removeCallbacks(tick)
    }

    fun removeUpdateProgressTask() {
        stopToUpdateProgress()
        task = null
    }
}
