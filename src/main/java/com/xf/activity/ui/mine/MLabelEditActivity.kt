/*
 * Screen that only shows the member-label layout and sets its toolbar title and submit text; it
 * makes no request and its click handler matches no view ids.
 */
package com.xf.activity.ui.mine

import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.mvp.presenter.HomePagePresenter
import kotlinx.android.synthetic.main.mine_activity_all_member_label.*

class MLabelEditActivity : BaseActivity<HomePagePresenter>() {

    override fun initUI() {
        bar_title.text = "添加标签"
        bar_submit.text = "保存"
    }

    override fun startRequest() {

    }

    override fun click(v: View) {
        when (v.id) {

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_all_member_label
    }

}
