/*
 * Observer that turns a stream of Long ticks into a countdown label on tvCancel, keeping tvCancel
 * disabled until the stream completes. onSubscribe stores its Disposable in the shared Ref, which
 * lets PwdErrorCancelClick stop the countdown.
 */
package com.xf.activity.util

import android.widget.TextView

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * 密码错误倒计时Observer
 */
class PwdErrorCountdownObserver internal constructor(private val disposable: Ref.ObjectRef<Disposable>, private val tvCancel: TextView) : Observer<Long> {
    override fun onSubscribe(d: Disposable) {
        disposable.element = d
    }

    override fun onNext(aLong: Long) {
        // The label shows abs(aLong - 5) seconds: tick 0 shows 5s, tick 3 shows 2s and tick 5
        // shows 0s; setEnable is called on the value setText returns.
        ViewUtils.setText(tvCancel, "我知道了" + "(" + abs(aLong - 5) + "s)").setEnable(tvCancel, false)
    }

    override fun onError(e: Throwable) {

    }

    override fun onComplete() {
        // On completion the seconds suffix is dropped and tvCancel is enabled again.
        ViewUtils.setText(tvCancel, "我知道了").setEnable(tvCancel, true)
    }
}
