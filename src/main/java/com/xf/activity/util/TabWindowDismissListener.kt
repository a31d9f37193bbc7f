/*
 * Click listener whose only effect is dismissing the given popup window, when it is not null.
 */
package com.xf.activity.util

import android.view.View
import android.widget.PopupWindow

internal class TabWindowDismissListener(private val popupWindow: PopupWindow?) : View.OnClickListener {

    override fun onClick(v: View) {
        popupWindow?.dismiss()
    }
}
