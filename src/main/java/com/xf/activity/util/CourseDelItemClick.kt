/*
 * Adapts a list item click to a plain view click, forwarding only position 0 to clickListener
 * along with the clicked row view.
 */
package com.xf.activity.util

import android.view.View
import android.widget.AdapterView

/**
 * 删除
 */
internal class CourseDelItemClick(private val clickListener: View.OnClickListener) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Any other position, such as 1, is ignored; a null view is passed on unchanged.
        when(position) {
            0 -> {
                clickListener.onClick(view)
            }
        }
    }
}
