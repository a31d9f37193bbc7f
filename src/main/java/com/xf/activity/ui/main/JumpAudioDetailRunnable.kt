/*
 * Runnable that opens the audio detail screen through ARouter, passing cid, possibly null, as the
 * "id" extra.
 */
package com.xf.activity.ui.main

import com.alibaba.android.arouter.launcher.ARouter

class JumpAudioDetailRunnable (private val cid: String?) : Runnable {
    override  fun run() {
        ARouter.getInstance().build("/com/AudioDetailActivity").withString("id", cid).navigation()
    }
}
