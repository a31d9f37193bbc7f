package com.xf.activity.util

import android.support.design.widget.TabLayout
import android.widget.LinearLayout

/**
 * Narrows the tab indicator: every tab view of the tab strip gets the given margin (dp) on both
 * sides, so the indicator drawn under it is that much narrower than the tab's share of the row;
 * never so much that the tab gets narrower than its label needs; the tab views lose their own padding,
 * so the title keeps the width the margins leave.
 */
object TabLayoutHelper {
    @JvmStatic
    fun setUpIndicatorWidth(tabLayout: TabLayout, marginDp: Float) {
        tabLayout.post {
            val strip = tabLayout.getChildAt(0) as? LinearLayout ?: return@post
            val margin = UtilHelper.dip2px(tabLayout.context, marginDp)
            for (i in 0 until strip.childCount) {
                val tab = strip.getChildAt(i)
                val params = tab.layoutParams as LinearLayout.LayoutParams
                tab.measure(0, 0)
                val fit = minOf(margin, maxOf(0, (tab.width - tab.measuredWidth) / 2))
                params.leftMargin = fit
                params.rightMargin = fit
                tab.layoutParams = params
                tab.setPadding(0, 0, 0, 0)
                tab.invalidate()
            }
        }
    }
}
