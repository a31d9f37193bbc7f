/*
 * Opens a course screen through ARouter by course id, only when SPUtils.isLogin(true) returns
 * true, and picks the screen by the course position flag.
 */
package com.xf.activity.util

import com.alibaba.android.arouter.launcher.ARouter
import com.shuyu.gsyvideoplayer.GSYVideoManager

object IntentUtil {
    fun toVideoDetail(cid: String?, course_position: String? = "1") {
        // A null or blank id returns without navigating.
        if (cid==null || cid.isBlank()) return
        if (SPUtils.isLogin(true)) {
            // Position "2" opens the vertical video screen. Any other value, including the default
            // "1" or null, opens course detail.
            if (course_position == "2"){
                // All GSY videos are released on this path only.
                GSYVideoManager.releaseAllVideos()
                ARouter.getInstance().build("/com/VerticalVideoActivity")
                    .withString("cid", cid)
                    .navigation()
            }else{
                ARouter.getInstance().build("/com/CourseDetailActivity")
                    .withString("cid", cid)
                    .navigation()
            }
        }
    }
}
