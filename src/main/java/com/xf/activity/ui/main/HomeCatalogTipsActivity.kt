/*
 * Shows a full-screen guide overlay for the home catalog. It records the tip as shown in SPUtils
 * as soon as the UI is built. It then passes the intent's "shareLocs" int array to
 * HomeCatalogTipsView, which places a circle there. Tapping the overlay or pressing back closes
 * the screen with no transition animation.
 */
package com.xf.activity.ui.main

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.EmptyPresenter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.StatusUtilHelper
import com.xf.activity.view.HomeCatalogTipsView

/**
 *
 *    desc   : 非全面屏的提示类
 */

class HomeCatalogTipsActivity : BaseActivity<EmptyPresenter>() {
    /**
     * Stays an empty array when the intent carries no "shareLocs" extra.
     */
    private var mShareLocs = IntArray(0);

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate, so it takes effect before the base class's setup runs.
        StatusUtilHelper.transparencyBar(this)
        super.onCreate(savedInstanceState)
    }

    override fun initUI() {
        // Set on display, not on dismissal, so the tip counts as seen even if the screen is left
        // some other way.
        SPUtils.setHomeCatalogMark(true)

        if (intent.hasExtra("shareLocs")) {
            mShareLocs = intent.getIntArrayExtra("shareLocs")!!
        }
        val markView = HomeCatalogTipsView(this);
        markView.setCircleLocation(mShareLocs);
        findViewById<RelativeLayout>(R.id.tips_rootview).addView(markView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        markView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
                // The zero resources turn off the exit animation.
                overridePendingTransition(0, 0)
            }

        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is handled like a tap; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            overridePendingTransition(0, 0)
            return true
        } else
            return super.onKeyDown(keyCode, event)
    }


    override fun getLayoutId(): Int {
        return R.layout.mark_course_detail
    }

    override fun isNoDoScreenMode(): Boolean = true

    override fun isUseFullScreenMode(): Boolean = false

    override fun isUserLightMode(): Boolean {
        return false
    }

    override fun startRequest() {

    }

    override fun click(v: View) {
    }
}
