package com.xf.activity.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * In full-screen mode the window does not resize for the soft keyboard; this shrinks the content
 * view to the visible area so the fields below stay reachable.
 */
class AndroidWorkaround private constructor(activity: Activity) {
    private val child: View? = activity.findViewById<FrameLayout>(android.R.id.content)?.getChildAt(0)
    private var usableHeightPrevious = 0

    init {
        child?.viewTreeObserver?.addOnGlobalLayoutListener { possiblyResizeChildOfContent() }
    }

    private fun possiblyResizeChildOfContent() {
        val view = child ?: return
        val r = Rect()
        view.getWindowVisibleDisplayFrame(r)
        val usableHeightNow = r.bottom
        if (usableHeightNow != usableHeightPrevious && usableHeightNow > 0) {
            view.layoutParams.height = usableHeightNow
            view.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }

    companion object {
        @JvmStatic
        fun assistActivity(activity: Activity) {
            AndroidWorkaround(activity)
        }
    }
}
