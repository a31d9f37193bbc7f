/*
 * Handles the result of a SwipeCaptchaView match: a failure resets the puzzle and the slider for
 * another try, and a success notifies the optional VerifyImageListener and closes the dialog.
 */
package com.xf.activity.util

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import com.xf.activity.view.SwipeCaptchaView


class VerifyImageCaptchaCallback(private val context: Context, private val mSeekBar: SeekBar, private val tv_verify_image_tip: TextView, private val listener: DialogHelper.VerifyImageListener?, private val dialog: Dialog) : SwipeCaptchaView.OnCaptchaMatchCallback {
    override fun matchFailed(swipeCaptchaView: SwipeCaptchaView) {
        Toast.makeText(context, "验证失败，请重试", Toast.LENGTH_SHORT).show()
        swipeCaptchaView.resetCaptcha()
        // Progress 0 lines the slider up with the reset puzzle and makes the tip visible again.
        mSeekBar.progress = 0
        tv_verify_image_tip.visibility = View.VISIBLE
    }

    override fun matchSuccess(swipeCaptchaView: SwipeCaptchaView) {
        Toast.makeText(context, "验证成功", Toast.LENGTH_SHORT).show()
        listener?.onSuccess()
        // Disabled so that no further drag can start another match.
        mSeekBar.isEnabled = false
        dialog.dismiss()
    }
}
