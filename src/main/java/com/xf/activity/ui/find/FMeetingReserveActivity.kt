/*
 * Reservation form for a new meeting. It labels the bar's submit button with the finish string,
 * and tapping that button shows a toast without leaving the screen; FMeetingEditActivity shares
 * this layout, so layout changes appear on both.
 */
package com.xf.activity.ui.find

import android.view.View
import android.widget.TextView

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.mvp.presenter.HomePagePresenter
import com.xf.activity.util.ToastUtils

class FMeetingReserveActivity : BaseActivity<HomePagePresenter>() {

    override fun getLayoutId(): Int {
        return R.layout.find_activity_meeting_reserve
    }

    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).text = getString(R.string.f_meeting_reserve)
        findViewById<TextView>(R.id.bar_submit).text = getString(R.string.finish)
    }

    override fun startRequest() {

    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> {
                finish()
            }
            R.id.bar_submit -> {
                ToastUtils.showCustomToast("完成")
            }
            else -> {
            }
        }
    }

}
