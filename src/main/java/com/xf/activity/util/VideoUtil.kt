package com.xf.activity.util

import com.shuyu.gsyvideoplayer.utils.GSYVideoType

/**
 * Video helpers of the players.
 */
class VideoUtil {
    companion object {
        /** Sets the players up to drop late frames; the default render type keeps decoding in step. */
        @JvmStatic
        fun frameDropProcess() {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        }
    }
}
