/*
 * Runnable that opens the course detail screen through ARouter; unlike the other jump runnables,
 * the extra key is "cid".
 */
package com.xf.activity.ui.main

import com.alibaba.android.arouter.launcher.ARouter

class JumpCourseDetailRunnable (private val cid: String?) : Runnable {
    override  fun run() {
        ARouter.getInstance().build("/com/CourseDetailActivity").withString("cid", cid).navigation()
    }
}
