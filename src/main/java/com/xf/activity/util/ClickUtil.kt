/*
 * Attaches one click listener to several views at once, skipping null views and doing nothing when
 * the listener is null.
 */
package com.xf.activity.util

import android.view.View

object ClickUtil {

    /**
     * @param views 需要添加点击事件的view
     * 添加点击事件
     * */
    fun clickViews(clickListener: View.OnClickListener?, vararg views: View?) {

        if (views.isEmpty() || clickListener == null) return

        for (view in views) {
            if (view != null) {
                view.setOnClickListener(clickListener)
            }
        }
    }
}
