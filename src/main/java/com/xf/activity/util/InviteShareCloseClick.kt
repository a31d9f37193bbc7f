package com.xf.activity.util

import android.app.Dialog
import android.view.View

import kotlin.jvm.internal.Ref

/**
 *  点击关闭
 */
internal class InviteShareCloseClick(private val dialog: Ref.ObjectRef<Dialog>) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Closes without reporting any index to the select listener.
        dialog.element.dismiss()
    }
}
