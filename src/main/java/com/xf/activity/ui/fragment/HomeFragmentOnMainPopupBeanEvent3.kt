package com.xf.activity.ui.fragment

import android.view.View

/**
 * Shared singleton listener; a click on it has no effect.
 */
internal object HomeFragmentOnMainPopupBeanEvent3: View.OnClickListener {
    override fun onClick(view: View?) {
    }
}
