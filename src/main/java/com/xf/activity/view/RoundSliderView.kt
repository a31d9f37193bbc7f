/*
 * Banner slide whose view is a FrameLayout holding one RoundedImageView sized to fill it. The
 * frame and the image are passed to the base class's bindEventAndShow.
 */
package com.xf.activity.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.ccr.achengimagesilderlibrary.SliderTypes.BaseSliderView

/**
 * A banner slide showing its image with rounded corners.
 */
class RoundSliderView(context: Context?) : BaseSliderView(context) {
    override fun getView(): View {
        val root = FrameLayout(getContext())
        val image = RoundedImageView(getContext())
        // MATCH_PARENT makes the rounded image cover the whole frame.
        root.addView(image, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        bindEventAndShow(root, image)
        return root
    }
}
