/*
 * Subscribes on the trampoline scheduler, so upstream work is queued on the subscribing thread,
 * and delivers results on the Android main thread.
 */
package com.xf.activity.retrofit.scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TrampolineMainScheduler<T> private constructor() : BaseScheduler<T>(Schedulers.trampoline(),AndroidSchedulers.mainThread())
