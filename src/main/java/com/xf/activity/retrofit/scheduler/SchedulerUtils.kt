/*
 * Exposes a factory for the IO-to-main transformer, returning a fresh instance on each call.
 */
package com.xf.activity.retrofit.scheduler

object SchedulerUtils {
    fun <T> ioToMain():IoMainScheduler<T>{
        return IoMainScheduler()
    }
}
