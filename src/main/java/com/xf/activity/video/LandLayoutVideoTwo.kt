/*
 * Extends the standard GSY player so that one listener hears about every change to the controls'
 * visibility. A later set replaces the listener, and null stops the reports.
 */
package com.xf.activity.video

import android.content.Context
import android.util.AttributeSet
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * The short-video player; tells its listener when the controls are hidden or shown again.
 */
open class LandLayoutVideoTwo : StandardGSYVideoPlayer {
    private var hideAllWidgetListener: HideAllWidgetListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    interface HideAllWidgetListener {
        fun hideWidget(isHide: Boolean)
    }

    fun setHideAllWidgetListener(listener: HideAllWidgetListener?) {
        hideAllWidgetListener = listener
    }

    fun hideWidget(isHide: Boolean) {
        hideAllWidgetListener?.hideWidget(isHide)
    }

    override fun setControlsVisible(visible: Boolean) {
        super.setControlsVisible(visible)
        // The player changes the controls first, then the flag is inverted, because the listener
        // is told whether they are hidden.
        hideWidget(!visible)
    }
}
