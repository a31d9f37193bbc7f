/*
 * A static screen at route "/com/MWithdrawProgressActivity" that sets its title and finishes on
 * back. It makes no request, because startRequest is empty and no presenter is attached.
 */
package com.xf.activity.ui.mine

import com.alibaba.android.arouter.facade.annotation.Route
import android.view.View
import android.widget.TextView

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.mvp.presenter.HomePagePresenter

@Route(path = "/com/MWithdrawProgressActivity")
class MWithdrawProgressActivity : BaseActivity<HomePagePresenter>() {

    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).text = "提现审核中"
    }

    override fun getLayoutId(): Int = R.layout.mine_activity_withdrawal_progress
    override fun startRequest() {}
    override fun click(v: View) {
        when(v.id){
            R.id.bar_back -> finish()

        }
    }
}
