/*
 * When a tag in the popup is tapped, moves the ViewPager to the page with the same index and
 * closes the popup. Tag order must therefore match page order.
 */
package com.xf.activity.util

import android.support.v4.view.ViewPager
import android.view.View
import android.widget.PopupWindow

import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout

internal class ShowPopWindowTagClickListener(private val mViewPager: ViewPager, private val popupWindow: PopupWindow) : TagFlowLayout.OnTagClickListener {
    override fun onTagClick(p0: View?, position: Int, p2: FlowLayout?): Boolean {
        mViewPager.currentItem = position
        popupWindow.dismiss()
        // Returning true marks the tap as handled by this listener.
        return true
    }
}
