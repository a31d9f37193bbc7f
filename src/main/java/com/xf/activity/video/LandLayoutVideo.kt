package com.xf.activity.video

import android.content.Context
import android.util.AttributeSet
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.xf.activity.R

/**
 * The course detail player (landscape-capable); fullscreen makes a copy through the (Context)
 * constructor.
 */
open class LandLayoutVideo : StandardGSYVideoPlayer {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /** The player's controls with the speed picker (speed_text, speed_layout, speed_one..five) the course detail uses. */
    override fun getLayoutId(): Int = R.layout.video_layout_land
}
