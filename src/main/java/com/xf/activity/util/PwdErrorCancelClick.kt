/*
 * Cancel handler for the PwdError dialog that stops the countdown subscription shared through
 * disposable, then closes the dialog.
 */
package com.xf.activity.util

import android.app.Dialog
import android.view.View

import io.reactivex.disposables.Disposable

import kotlin.jvm.internal.Ref

internal class PwdErrorCancelClick(private val disposable: Ref.ObjectRef<Disposable>, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        // element stays null until the observer's onSubscribe stores it, and the safe calls skip
        // disposal then; an already disposed subscription is not disposed again.
        if (disposable.element?.isDisposed == false) disposable.element?.dispose()
        dialog.dismiss()
    }
}
