/*
 * Shows a full-screen tips overlay built from HomeTipsView, with its circle placed from the int
 * array passed as the "shareLocs" extra. Tapping the overlay routes to
 * "/com/HomeCatalogSortActivity" with fromTip set to true, then closes this screen with no exit
 * animation. onCreate makes the status bar transparent before the base setup runs, then posts
 * FreeMainBottomEvent(true) on the default EventBus. The back key is swallowed, so back presses do
 * not dismiss the overlay.
 */
package com.xf.activity.ui.main

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.EmptyPresenter
import com.xf.activity.bean.event.FreeMainBottomEvent
import com.xf.activity.util.StatusUtilHelper
import com.xf.activity.view.HomeTipsView

import de.greenrobot.event.EventBus

class HomeTipsActivity : BaseActivity<EmptyPresenter>() {

    override fun getLayoutId(): Int {
        return R.layout.mark_course_detail
    }

    override fun isNoDoScreenMode(): Boolean {
        return true
    }

    override fun isUseFullScreenMode(): Boolean {
        return false
    }

    override fun isUserLightMode(): Boolean {
        return false
    }
    /**
     * Defaults to an empty array, which is passed to setCircleLocation unchanged when the extra is
     * absent.
     */
    private var mShareLocs: IntArray = intArrayOf()
    override fun initUI() {
        if(intent.hasExtra("shareLocs")){
            // The !! throws if the extra exists but does not hold an int array, because
            // getIntArrayExtra then returns null.
            mShareLocs = intent.getIntArrayExtra("shareLocs")!!
        }
        val tipsView = HomeTipsView(this)
        tipsView.setCircleLocation(mShareLocs,0)
        val mContainer = findViewById<RelativeLayout>(R.id.tips_rootview)
        mContainer.addView(tipsView,RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT))
        tipsView.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                ARouter.getInstance().build("/com/HomeCatalogSortActivity")
                        .withBoolean("fromTip",true)
                        .navigation()
                finish()
                // Called right after finish so that the closing transition uses no animation.
                overridePendingTransition(0,0)
            }

        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back press; every other key falls through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    override fun startRequest() {
    }

    override fun click(v: View) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the status bar is changed before the base class does its
        // own setup.
        StatusUtilHelper.transparencyBar(this)
        super.onCreate(savedInstanceState)
        EventBus.getDefault().post(FreeMainBottomEvent(true))
    }

}
