/*
 * Rotates an image view half a turn about its centre, from 0 to 180 degrees over 350 ms.
 */
package com.xf.activity.util

import android.view.animation.RotateAnimation
import android.widget.ImageView

object AnimationHelper {
    fun startAnimation(imageView: ImageView) {
        val rotateAnimation = RotateAnimation(0f, 180f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f
        )
        rotateAnimation?.duration = 350L
        // Holds the 180-degree end state instead of snapping back.
        rotateAnimation?.fillAfter = true
        imageView?.startAnimation(rotateAnimation)
    }
}
