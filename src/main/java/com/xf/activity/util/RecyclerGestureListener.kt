/*
 * Enables the RefreshLayout only while the RecyclerView is idle, and disables it while the list is
 * being dragged or is settling, so pull-to-refresh cannot start in mid-scroll. A null layout makes
 * every state change a no-op.
 */
package com.xf.activity.util

import android.support.v7.widget.RecyclerView

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout

class RecyclerGestureListener(private val refreshLayout: RefreshLayout?) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Any other state value leaves the enabled flag as it was.
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {//空闲
                refreshLayout?.isEnabled = true
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {// 滚动
                refreshLayout?.isEnabled = false
            }
            RecyclerView.SCROLL_STATE_SETTLING -> {//惯性
                refreshLayout?.isEnabled = false
            }
        }
    }
}
