/*
 * Sets the title bar text to "添加标签" and the submit button to "保存" over the member label layout.
 * click and startRequest have no bodies, so the screen neither loads nor saves anything.
 */
package com.xf.activity.ui.mine

import android.view.View
import android.widget.TextView

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.mvp.presenter.HomePagePresenter

/**
 * 添加标签
 */
class MLabelAddActivity : BaseActivity<HomePagePresenter>() {

    override fun getLayoutId(): Int = R.layout.mine_activity_all_member_label

    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).text = "添加标签"
        findViewById<TextView>(R.id.bar_submit).text = "保存"
    }


    /**
     * Taps on any view, including the save button, have no effect here.
     */
    override fun click(v: View) {

    }


    override fun startRequest() {

    }
}
