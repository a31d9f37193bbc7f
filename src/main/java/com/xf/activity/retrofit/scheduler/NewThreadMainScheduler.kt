/*
 * Subscribes on a new thread for each subscription and delivers results on the Android main
 * thread.
 */
package com.xf.activity.retrofit.scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewThreadMainScheduler<T> private constructor() : BaseScheduler<T>(Schedulers.newThread(),AndroidSchedulers.mainThread())
