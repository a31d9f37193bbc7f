/*
 * Shows one meeting's details and relabels the bar's submit button as "编辑" (Edit); tapping that
 * button opens the edit screen through the "/com/FMeetingEditActivity" route.
 */
package com.xf.activity.ui.find

import android.view.View
import android.widget.TextView

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.mvp.presenter.HomePagePresenter

class FMeetingDetailActivity : BaseActivity<HomePagePresenter>() {
    override fun getLayoutId(): Int {
        return R.layout.find_activity_meeting_detail
    }

    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).text = getString(R.string.f_meeting_detail)
        // This label is fixed text rather than a string resource, so it is not localized the way
        // the title above is.
        findViewById<TextView>(R.id.bar_submit).text = "编辑"
    }

    override fun startRequest() {
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> {
                finish()
            }
            R.id.bar_submit -> {
                getMARouter().build("/com/FMeetingEditActivity").navigation()
            }
            else -> {
            }
        }
    }

}
