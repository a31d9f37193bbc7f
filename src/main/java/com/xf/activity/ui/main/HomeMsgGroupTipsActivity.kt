/*
 * Shows a full-screen guide overlay for home messages that is built the same way as the catalog
 * tip. The overlay is a HomeMsgTipsView placed using the intent's "shareLocs" array. Unlike the
 * catalog tip, the seen flag is recorded only when the user taps the overlay. The back key is
 * swallowed, so tapping is the only way shown here to dismiss it.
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
import com.xf.activity.view.HomeMsgTipsView

/**
 *
 *    desc   : 非全面屏的提示类
 */

class HomeMsgGroupTipsActivity : BaseActivity<EmptyPresenter>() {
    /**
     * Stays an empty array when the intent has no "shareLocs" extra.
     */
    private var mShareLocs = IntArray(0);

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusUtilHelper.transparencyBar(this)
        super.onCreate(savedInstanceState)
    }

    override fun initUI() {
        if (intent.hasExtra("shareLocs")) {
            mShareLocs = intent.getIntArrayExtra("shareLocs")!!
        }
        val markView = HomeMsgTipsView(this);
        markView.setCircleLocation(mShareLocs,0);
        findViewById<RelativeLayout>(R.id.tips_rootview).addView(markView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        markView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The flag is stored only on this tap path, so it is recorded only when the user
                // dismisses the overlay by tapping.
                SPUtils.setHomeMsgMark(true)
                finish()
                // The zero resources turn off the exit animation.
                overridePendingTransition(0, 0)
            }

        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes back without finishing, so the overlay cannot be left with
            // the back key.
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
