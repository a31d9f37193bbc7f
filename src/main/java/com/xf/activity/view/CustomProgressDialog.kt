/*
 * Shows one app-wide loading dialog at a time, built from a layout with an optional message. The
 * companion keeps the current dialog in sDialog. Each showLoading first dismisses any dialog still
 * showing, then creates and shows a new one only for an Activity. stopLoading dismisses the dialog
 * and clears the field. All entry points are synchronized on the companion, so show and stop calls
 * from different threads do not interleave.
 */
package com.xf.activity.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.xf.activity.R

import java.lang.ref.WeakReference

/**
 * 自定义progressDialog
 */

class CustomProgressDialog(context: Context, message: CharSequence) : Dialog(context, R.style.CustomProgressDialog), DialogInterface.OnCancelListener {

    /**
     * Holds the context weakly, so this field does not keep the Activity reachable.
     */
    private var mContext = WeakReference<Context>(null)

    init {
        mContext = WeakReference(context)


        val mInflater = LayoutInflater.from(context)
        val v = mInflater.inflate(R.layout.dialog_custom_progress, null)
        val tvMessage = v.findViewById<View>(R.id.tv_message) as TextView
        // An empty message leaves the text view as the layout defines it.
        if (!TextUtils.isEmpty(message)) {
            tvMessage.text = message
        }
        this.addContentView(v, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))

        this.setOnCancelListener(this)
    }


    override fun onCancel(dialog: DialogInterface) {
        val context = mContext.get()
    }

    companion object {
        @Volatile
        private var sDialog: CustomProgressDialog? = null

        @Synchronized
        fun showLoading(context: Context) {
            // Uses a fixed message; the two-argument overload then makes the dialog cancelable.
            showLoading(context, "loading...")
        }

        @Synchronized
        fun showLoading(context: Context?, message: CharSequence) {
            showLoading(context, message, true)
        }

        @Synchronized
        fun showLoading(context: Context?, message: CharSequence, cancelable: Boolean) {
            try {
                // The old dialog is dismissed before the context check, so even a call with a null
                // or non-Activity context hides a dialog that is showing.
                if (sDialog != null) {
                    if (sDialog!!.isShowing) {
                        sDialog!!.dismiss()
                    }
                }
                // A null or non-Activity context returns here without replacing sDialog, which
                // still points at the old dialog.
                if (context == null || context !is Activity) {
                    return
                }
                sDialog = CustomProgressDialog(context, message)
                sDialog!!.setCancelable(cancelable)
                if (sDialog != null) {
                    // For a finishing Activity, the dialog is created and stored but not shown.
                    if (!sDialog!!.isShowing && !context.isFinishing) {
                        sDialog!!.show()
                    }
                }
            } catch (e: Exception) {
                // Any exception while showing is only printed, so callers never see the failure.
                e.printStackTrace()
            }

        }

        @Synchronized
        fun stopLoading() {
            if (sDialog != null) {
                if (sDialog!!.isShowing) {
                    val context = sDialog!!.context
                    // The dialog's context is unwrapped to reach the Activity, and a destroyed
                    // FragmentActivity is left alone rather than dismissed.
                    val baseContext = (context as ContextWrapper).baseContext
                    if (baseContext is FragmentActivity) {
                        if (!baseContext.isDestroyed) {
                            sDialog!!.dismiss()
                        }
                    } else {
                        sDialog?.dismiss()
                    }
                }
            }
            // The field is cleared whether or not a dismiss happened, so the next showLoading
            // starts with no dialog stored.
            sDialog = null
        }
    }

}
