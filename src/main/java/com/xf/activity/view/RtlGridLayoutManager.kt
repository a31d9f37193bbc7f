package com.xf.activity.view

import android.content.Context
import android.support.v7.widget.GridLayoutManager

/**
 * A grid that fills its rows from right to left.
 */
class RtlGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun isLayoutRTL(): Boolean = true
}
