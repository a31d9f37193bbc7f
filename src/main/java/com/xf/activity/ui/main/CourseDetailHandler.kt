/*
 * Drives the status overlays of a CourseDetailActivity from message codes posted to this Handler.
 * Codes 1, 3, 4 and 5 each make one overlay visible (loading, no network, error, empty), and code
 * 2 hides all four. Showing one overlay never hides the others, so a caller that wants a single
 * overlay must send 2 first. The views are looked up by id on every message, so the activity's
 * layout must contain all four ids.
 */
package com.xf.activity.ui.main

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.LinearLayout

import com.xf.activity.R

/**
 * The no-argument Handler() binds to the Looper of the thread that builds it. runOnUiThread in
 * each branch still moves the view change onto the main thread, and runs it at once if it is
 * already there.
 */
class CourseDetailHandler(private val activity: CourseDetailActivity) : Handler() {

    // 1: loading, 2: hide all state layouts, 3: no network, 4: error, 5: empty
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Codes outside 1..5 match no branch and are dropped silently.
        when (msg.what) {
            1 -> activity.runOnUiThread {
                val mLayout: LinearLayout = activity.findViewById(R.id.loading_layout)
                mLayout.visibility = View.VISIBLE
            }
            2 -> activity.runOnUiThread {
                val mLoadingLayout: LinearLayout = activity.findViewById(R.id.loading_layout)
                mLoadingLayout.visibility = View.GONE
                val mErrorLayout: LinearLayout = activity.findViewById(R.id.error_layout)
                mErrorLayout.visibility = View.GONE
                val mNetworkLayout: LinearLayout = activity.findViewById(R.id.network_layout)
                mNetworkLayout.visibility = View.GONE
                val mEmptyLayout: LinearLayout = activity.findViewById(R.id.empty_layout)
                mEmptyLayout.visibility = View.GONE
            }
            3 -> activity.runOnUiThread {
                val mLayout: LinearLayout = activity.findViewById(R.id.network_layout)
                mLayout.visibility = View.VISIBLE
            }
            4 -> activity.runOnUiThread {
                val mLayout: LinearLayout = activity.findViewById(R.id.error_layout)
                mLayout.visibility = View.VISIBLE
            }
            5 -> activity.runOnUiThread {
                val mLayout: LinearLayout = activity.findViewById(R.id.empty_layout)
                mLayout.visibility = View.VISIBLE
            }
        }
    }
}
