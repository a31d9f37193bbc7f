/*
 * Runs the first step of account deletion. The checkbox's listener ties the delete button's
 * enabled state to whether the box is ticked. The delete button then opens MAccountDelTwoActivity
 * with flag "1", which puts that screen in its apply mode. The agreement button opens the shared
 * agreement route with flag "2".
 */
package com.xf.activity.ui.mine

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import com.deadline.statebutton.StateButton
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.mvp.presenter.HomePagePresenter

class MAccountDelActivity : BaseActivity<HomePagePresenter>() {
    override fun getLayoutId(): Int {
        return R.layout.mine_activity_account_del
    }

    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).text = "账号注销"
        findViewById<CheckBox>(R.id.account_del_check_box).setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // isEnabled follows isChecked in both directions, so unticking the box disables
                // the button again.
                if (isChecked) {
                    findViewById<StateButton>(R.id.account_del_button).isEnabled = true
                }else {
                    findViewById<StateButton>(R.id.account_del_button).isEnabled = false
                }
            }
        })
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_return -> {
                finish()
            }
            R.id.agreement_button -> {
                getMARouter().build("/com/AgreementActivity").withString("flag", "2").navigation()
            }
            R.id.account_del_button -> {
                getMARouter().build("/com/MAccountDelTwoActivity").withString("flag", "1").navigation()

            }

        }
    }

    override fun startRequest() {
    }
}
