/*
 * Join-meeting screen that sets its title from resources, closes on back, and answers the join
 * button with a toast. startRequest loads nothing, so the screen shows only what the layout itself
 * holds.
 */
package com.xf.activity.ui.find

import android.view.View
import android.widget.TextView

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.mvp.presenter.HomePagePresenter
import com.xf.activity.util.ToastUtils

class FMeetingJoinActivity : BaseActivity<HomePagePresenter>() {

    override fun getLayoutId(): Int {
        return R.layout.find_activity_meeting_join
    }

    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).text = getString(R.string.f_meeting_join)
    }

    override fun startRequest() {

    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> {
                finish()
            }
            R.id.join_button -> {
                ToastUtils.showCustomToast("加入会议")
            }
            else -> {
            }
        }
    }
}
