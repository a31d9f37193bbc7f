/*
 * A shared click listener whose handler ignores every tap.
 */
package com.xf.activity.ui.fragment

import android.view.View

internal object HomeFragmentPopupClickListener: View.OnClickListener {
    override fun onClick(view: View?) {
    }
}
