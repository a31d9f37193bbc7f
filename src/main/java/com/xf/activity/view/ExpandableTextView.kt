package com.xf.activity.view

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet

/**
 * A post text that shows a few lines while collapsed; a tap expands or collapses it and reports
 * the new collapsed state.
 */
class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    private var collapsed = true
    private var listener: OnExpandStateChangeListener? = null

    init {
        setOnClickListener {
            collapsed = !collapsed
            applyState()
            listener?.onExpandStateChanged(collapsed)
        }
    }

    fun setText(text: CharSequence?, isCollapsed: Boolean) {
        collapsed = isCollapsed
        setText(text)
        applyState()
    }

    fun setListener(listener: OnExpandStateChangeListener?) {
        this.listener = listener
    }

    private fun applyState() {
        maxLines = if (collapsed) 4 else Int.MAX_VALUE
    }

    fun interface OnExpandStateChangeListener {
        fun onExpandStateChanged(isExpanded: Boolean)
    }
}
