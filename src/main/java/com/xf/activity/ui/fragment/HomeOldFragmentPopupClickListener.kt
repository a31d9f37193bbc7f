package com.xf.activity.ui.fragment

import android.view.View

/**
 * Stateless, so one shared instance can serve every popup.
 */
internal object HomeOldFragmentPopupClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        // Consumes the click without any action.
    }
}
