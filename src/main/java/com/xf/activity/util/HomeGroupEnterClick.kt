/*
 * Click handler that opens the group conversation for mainPopupBean.gid through ImUtils and then
 * dismisses the popup dialog.
 */
package com.xf.activity.util

import android.app.Dialog
import android.content.Context
import android.view.View

import com.xf.activity.bean.MainPopupBean
import com.xf.activity.im.ImUtils

internal class HomeGroupEnterClick(private val context: Context, private val mainPopupBean: MainPopupBean, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // gid is read from the bean at click time, not at construction, and the dialog is
        // dismissed only after this call returns.
        ImUtils.startConversationGroupActivity(context, mainPopupBean.gid)
        dialog.dismiss()
    }
}
