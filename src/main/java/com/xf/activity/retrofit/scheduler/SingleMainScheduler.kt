/*
 * Subscribes on the single shared background thread and delivers results on the Android main
 * thread.
 */
package com.xf.activity.retrofit.scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SingleMainScheduler<T> private constructor() : BaseScheduler<T>(Schedulers.single(),AndroidSchedulers.mainThread())
