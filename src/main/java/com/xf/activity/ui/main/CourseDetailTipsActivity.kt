/*
 * Shows a four-step guide overlay on top of the course detail screen. Screen positions arrive as
 * int-array extras, and each set is handed to one of four full-screen TipsViews stacked in the
 * root layout. Only the first view starts visible. Each tap hides the current step and shows the
 * next, and a tap on the last step closes the activity. The jump callback of any step, or the back
 * key, also closes it, and every close skips the exit animation.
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
import com.xf.activity.view.TipsView

class CourseDetailTipsActivity : BaseActivity<EmptyPresenter>() {
    /**
     * An empty array is the default when an extra is absent, so setCircleLocation receives an
     * empty array rather than null.
     */
    private var mShareLocs = IntArray(0)
    private var mDakaLocs = IntArray(0)
    private var mDagangLocs = IntArray(0)
    private var mJianjieLocs = IntArray(0)

    override fun getLayoutId(): Int {
        return R.layout.mark_course_detail
    }

    override fun isUserLightMode(): Boolean {
        return false
    }

    override fun isUseFullScreenMode(): Boolean {
        return false
    }

    /**
     * transparencyBar runs before super.onCreate, so the bar change is in place before
     * BaseActivity's own setup runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        StatusUtilHelper.transparencyBar(this)
        super.onCreate(savedInstanceState)
    }

    override fun initUI() {
        // The course mark is set as soon as the UI is built, so it stays set even if the user
        // leaves at the first step.
        SPUtils.setCourseMark(true)
        if (intent.hasExtra("shareLocs")) {
            // hasExtra checks only the key. If the value stored under it is not an int array,
            // getIntArrayExtra yields null and the !! throws.
            mShareLocs = intent.getIntArrayExtra("shareLocs")!!
        }
        if (intent.hasExtra("dakaLocs")) {
            mDakaLocs = intent.getIntArrayExtra("dakaLocs")!!
        }
        if (intent.hasExtra("dagangLocs")) {
            mDagangLocs = intent.getIntArrayExtra("dagangLocs")!!
        }
        if (intent.hasExtra("jianjieLocs")) {
            mJianjieLocs = intent.getIntArrayExtra("jianjieLocs")!!
        }

        val shareView = TipsView(this)
        // The second argument is the step index, 0 to 3 in display order.
        shareView.setCircleLocation(mShareLocs, 0, object : TipsView.JumpListener {
            override fun jump() {
                jumpOver()
            }
        })
        val rootView = findViewById<RelativeLayout>(R.id.tips_rootview)
        rootView.addView(shareView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))

        val dakaView = TipsView(this)
        dakaView.setCircleLocation(mDakaLocs, 1, object : TipsView.JumpListener {
            override fun jump() {
                jumpOver()
            }
        })
        rootView.addView(dakaView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        // A GONE view is neither drawn nor given touches, so only the visible step receives taps
        // despite the full-screen stacking.
        dakaView.visibility = View.GONE

        val dagangView = TipsView(this)
        dagangView.setCircleLocation(mDagangLocs, 2, object : TipsView.JumpListener {
            override fun jump() {
                jumpOver()
            }
        })
        rootView.addView(dagangView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        dagangView.visibility = View.GONE

        val jianjieView = TipsView(this)
        jianjieView.setCircleLocation(mJianjieLocs, 3, object : TipsView.JumpListener {
            override fun jump() {
                jumpOver()
            }
        })
        rootView.addView(jianjieView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        jianjieView.visibility = View.GONE

        // The click listeners form a chain: share, then daka, then dagang, then jianjie. Each one
        // hides its own view and reveals the next.
        shareView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                shareView.visibility = View.GONE
                dakaView.visibility = View.VISIBLE
            }
        })

        dakaView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dakaView.visibility = View.GONE
                dagangView.visibility = View.VISIBLE
            }
        })

        dagangView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dagangView.visibility = View.GONE
                jianjieView.visibility = View.VISIBLE
            }
        })

        jianjieView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
                // Passing 0,0 right after finish removes the exit animation, so the overlay
                // vanishes instantly over the screen beneath.
                overridePendingTransition(0, 0)
            }
        })
    }

    override fun startRequest() {

    }

    /**
     * Returning true consumes the back key, so super never handles it and the activity closes
     * without animation, the same way as finishing the last step.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            overridePendingTransition(0, 0)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun jumpOver() {
        finish()
        overridePendingTransition(0, 0)
    }

    override fun isNoDoScreenMode(): Boolean {
        return true
    }

    override fun click(v: View) {

    }
}
