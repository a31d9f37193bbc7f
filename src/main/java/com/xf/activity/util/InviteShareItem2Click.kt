/*
 * Click handler that reports index 2 to the listener and, holding no dialog, leaves any dialog
 * open.
 */
package com.xf.activity.util

import android.view.View

internal class InviteShareItem2Click(private val selectItemListener: DialogHelper.SelectItemListener?) : View.OnClickListener {
    override fun onClick(v: View?) {
        selectItemListener?.clickPosition(2)
    }
}
