/*
 * Booking hub for video meetings, reached from FMeetingActivity's order button. From here the user
 * opens their meeting list, goes to the reservation form, or taps the open-join button, which only
 * shows a toast; startRequest fetches nothing.
 */
package com.xf.activity.ui.find

import android.view.View
import android.widget.TextView

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.mvp.presenter.HomePagePresenter
import com.xf.activity.util.ToastUtils

class FMeetingOrderActivity : BaseActivity<HomePagePresenter>() {

    override fun getLayoutId(): Int {
        return R.layout.find_activity_meeting_order
    }

    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).text = getString(R.string.f_order_video_meeting)
    }

    override fun startRequest() {

    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> {
                finish()
            }
            R.id.mine_meeting -> {
                getMARouter().build("/com/FMeetingMineActivity").navigation()
            }
            R.id.reserve_meeting -> {
                getMARouter().build("/com/FMeetingReserveActivity").navigation()
            }
            // The toast is the only response here; no route is opened.
            R.id.open_join_button -> {
                ToastUtils.showCustomToast("召开会议")
            }
            else -> {
            }
        }
    }

}
