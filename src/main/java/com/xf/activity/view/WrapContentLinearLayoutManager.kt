package com.xf.activity.view

import android.content.Context
import android.support.v7.widget.GridLayoutManager

/**
 * The grid layout manager of the course customisation screen (spanCount columns).
 */
class WrapContentLinearLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount)
