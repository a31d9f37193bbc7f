/*
 * Drives a SwipeCaptchaView from a SeekBar: each drag rescales the bar to the view's
 * maxSwipeValue, every progress change is passed to the view, and releasing the thumb asks the
 * view to check the match.
 */
package com.xf.activity.util

import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import com.xf.activity.view.SwipeCaptchaView

class VerifyImageSeekBarListener(private val mSwipeCaptchaView: SwipeCaptchaView, private val tv_verify_image_tip: TextView, private val mSeekBar: SeekBar) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        mSwipeCaptchaView.setCurrentSwipeValue(progress)
        // The tip shows only while the thumb sits at 0.
        if (progress == 0) {
            tv_verify_image_tip.visibility = View.VISIBLE
        } else {
            tv_verify_image_tip.visibility = View.GONE
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        mSeekBar.max = mSwipeCaptchaView.maxSwipeValue
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        mSwipeCaptchaView.matchCaptcha()
    }
}
