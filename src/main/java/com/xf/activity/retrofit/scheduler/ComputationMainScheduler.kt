/*
 * Fixes the pair to the computation pool for subscription and the Android main thread for
 * delivery.
 */
package com.xf.activity.retrofit.scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ComputationMainScheduler<T> private constructor() :BaseScheduler<T>(Schedulers.computation(),AndroidSchedulers.mainThread())
