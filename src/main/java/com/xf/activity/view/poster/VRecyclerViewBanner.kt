/*
 * Turns a RecyclerView into a horizontal paging banner: a horizontal LinearLayoutManager lays out
 * the pages and a PagerSnapHelper settles each fling on a single page. Only when scrolling comes
 * to rest does the first fully visible item become currentIndex, and the listener hears of it only
 * if it changed. Setting an adapter resets currentIndex to 0 without telling the listener.
 */
package com.xf.activity.view.poster

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet

/**
 * A banner of pages on a RecyclerView: one card a page, snapped into place, telling which page is shown.
 */
class VRecyclerViewBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RecyclerView(context, attrs, defStyle) {

    interface OnPageChangeListener {
        fun onPageSelected(position: Int)
    }

    private val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private var listener: OnPageChangeListener? = null

    /** The page now shown. */
    var currentIndex = 0
        private set

    init {
        layoutManager = manager
        PagerSnapHelper().attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != SCROLL_STATE_IDLE) return
                val position = manager.findFirstCompletelyVisibleItemPosition()
                // A position of -1, when no item is fully visible, is ignored.
                if (position >= 0 && position != currentIndex) {
                    currentIndex = position
                    listener?.onPageSelected(position)
                }
            }
        })
    }

    fun setOnPageChangeListener(listener: OnPageChangeListener) {
        this.listener = listener
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        currentIndex = 0
        super.setAdapter(adapter)
    }
}
