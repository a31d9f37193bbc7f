/*
 * Swaps a ConstraintLayout's own children for a generated status view and back again. Each show
 * call removes the previous status view, hides or restores the content children, records the new
 * status, and adds the new view centred in the layout. The content children's visibility is
 * recorded only when leaving the content state. This is why a hidden child comes back hidden after
 * any number of status changes.
 */
package com.xf.activity.view

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

/**
 * ConstraintLayout twin of MultipleStatusView: shows its own children (the content) or, in their
 * place, a loading, empty, error or no-network view centred in the layout. viewStatus: 0 content,
 * 1 loading, 2 empty, 3 error, 4 no network.
 */
class MultipleStatusCLView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * The getter is renamed on the JVM so that the explicit getViewStatus() below does not clash
     * with the property's generated getter.
     */
    @get:JvmName("viewStatus")
    var viewStatus = STATUS_CONTENT
        private set

    fun getViewStatus() = viewStatus

    private var statusView: View? = null
    /** the content children's own visibility, put back by showContent */
    private val contentVisibility = HashMap<View, Int>()

    fun showContent() = show(STATUS_CONTENT, null)

    fun showLoading() = show(STATUS_LOADING, ProgressBar(context))

    fun showEmpty() = show(STATUS_EMPTY, message("暂无数据"))

    fun showError() = show(STATUS_ERROR, message("加载失败，点击重试"))

    fun showNoNetwork() = show(STATUS_NO_NETWORK, message("网络异常，点击重试"))

    private fun message(text: String) = TextView(context).apply { this.text = text }

    /**
     * The old status view is removed first, so the loops below see only content children.
     */
    private fun show(status: Int, view: View?) {
        statusView?.let { removeView(it) }
        // The snapshot is taken only when leaving content, because children are already GONE in a
        // status state. For example, an INVISIBLE child is recorded on showLoading and kept
        // through showError. showContent then puts it back to INVISIBLE.
        if (viewStatus == STATUS_CONTENT) {
            for (i in 0 until childCount) getChildAt(i).let { contentVisibility[it] = it.visibility }
        }
        for (i in 0 until childCount) getChildAt(i).let {
            // A child never recorded, such as one added while a status was shown, becomes VISIBLE
            // on showContent.
            it.visibility = if (view == null) contentVisibility[it] ?: View.VISIBLE else View.GONE
        }
        statusView = view
        viewStatus = status
        if (view != null) {
            // Constraining all four edges to the parent centres the wrap-content view both ways.
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
            }
            addView(view, params)
        }
    }

    companion object {
        const val STATUS_CONTENT = 0
        const val STATUS_LOADING = 1
        const val STATUS_EMPTY = 2
        const val STATUS_ERROR = 3
        const val STATUS_NO_NETWORK = 4
    }
}
