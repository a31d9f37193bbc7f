/*
 * Runnable that opens the active detail screen through ARouter, passing cid, possibly null, as the
 * "id" extra.
 */
package com.xf.activity.ui.main

import com.alibaba.android.arouter.launcher.ARouter

class JumpActiveDetailRunnable(private val cid: String?) : Runnable {
    override  fun run() {
        ARouter.getInstance().build("/com/FActiveNewDetailActivity").withString("id", cid).navigation()
    }
}
