package com.xf.activity.view.tablayout

import android.content.Context
import android.util.AttributeSet

/**
 * The app's own copy of the design TabLayout, used in layouts under this name.
 */
class TabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    android.support.design.widget.TabLayout(context, attrs, defStyleAttr)
