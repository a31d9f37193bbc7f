/*
 * Subscribes on the IO pool and delivers results on the Android main thread;
 * SchedulerUtils.ioToMain creates it.
 */
package com.xf.activity.retrofit.scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class IoMainScheduler<T> : BaseScheduler<T>(Schedulers.io(), AndroidSchedulers.mainThread())
