/*
 * Short and long toasts share one private helper that shows them on the application context, so no
 * activity has to be alive. The default bottom gravity leaves the toast where it normally goes.
 * Any other gravity is applied with zero offsets.
 */
package com.xf.activity.util

import android.view.Gravity
import android.widget.Toast
import com.xf.activity.base.MyApplication

/**
 * App-wide toasts on the application context; blank text shows nothing.
 */
object ToastUtils {

    @JvmOverloads
    fun showCustomToast(msg: String?, gravity: Int = Gravity.BOTTOM) {
        show(msg, gravity, Toast.LENGTH_SHORT)
    }

    @JvmOverloads
    fun showCustomToastLong(msg: String?, gravity: Int = Gravity.BOTTOM) {
        show(msg, gravity, Toast.LENGTH_LONG)
    }

    private fun show(msg: String?, gravity: Int, duration: Int) {
        if (msg.isNullOrBlank()) return
        val toast = Toast.makeText(MyApplication.context, msg, duration)
        if (gravity != Gravity.BOTTOM) toast.setGravity(gravity, 0, 0)
        toast.show()
    }
}
