/*
 * Entry screen for video meetings. It sets the bar title from resources and routes taps by view
 * id: the order button opens the booking screen, the join button opens the join screen, and back
 * calls finish().
 */
package com.xf.activity.ui.find

import android.view.View
import android.widget.TextView

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.mvp.presenter.HomePagePresenter

class FMeetingActivity : BaseActivity<HomePagePresenter>() {

    override fun getLayoutId(): Int {
        return R.layout.find_activity_meeting
    }

    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).text = getString(R.string.f_video_meeting)
    }

    override fun startRequest() {

    }

    override fun click(v: View) {
        // Ids without a branch fall into the empty else and do nothing.
        when (v.id) {
            R.id.bar_back -> {
                finish()
            }
            R.id.order_meeting -> {
                getMARouter().build("/com/FMeetingOrderActivity").navigation()
            }
            R.id.join_meeting -> {
                getMARouter().build("/com/FMeetingJoinActivity").navigation()
            }
            else -> {
            }
        }
    }

}
