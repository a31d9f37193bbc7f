/*
 * Edit screen for a meeting. It reuses the reservation layout and changes only the title and
 * submit label, so its form matches the reserve screen; tapping save shows a "完成" toast and the
 * screen stays open.
 */
package com.xf.activity.ui.find

import android.view.View
import android.widget.TextView

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.mvp.presenter.HomePagePresenter
import com.xf.activity.util.ToastUtils

class FMeetingEditActivity : BaseActivity<HomePagePresenter>() {

    override fun getLayoutId(): Int {
        // FMeetingReserveActivity uses the same layout, so editing it changes both screens.
        return R.layout.find_activity_meeting_reserve
    }

    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).text = "编辑会议"
        findViewById<TextView>(R.id.bar_submit).text = "保存"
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
