/*
 * Shows a fixed page of three entries, bank, bill and settings, and loads no data. The fragment is
 * its own click listener, and onClick routes each view id to an ARouter path. Bank and bill open
 * only for a logged-in user and otherwise start the login flow, while settings always opens.
 */
package com.xf.activity.ui.mine.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.mvp.presenter.UserCenterPresenter
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.fragment_mine_teacher.*

class TeacherFragment : BaseFragment<UserCenterPresenter>() {

    private var mTitle: String? = null
    // Stores the host so UtilHelper.login can receive mActivity. The cast throws if the context is
    // not an Activity.
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        setMActivity(context as Activity)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine_teacher
    }

    companion object {
        /**
         * The Bundle is left empty, so the title is kept only in mTitle.
         */
        fun getInstance(title: String): TeacherFragment {
            val sf = TeacherFragment()
            val b = Bundle()
            sf.arguments = b
            sf.mTitle = title
            return sf
        }
    }

    override fun initUI() {

    }

    override fun initListener() {
        agent_bank.setOnClickListener(this)
        agent_bill.setOnClickListener(this)
        agent_setting.setOnClickListener(this)
    }

    override fun lazyLoad() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.agent_bank -> if (isLogin()) {
                // The bank screen gets "from" = "teacher" as an extra.
                getMARouter().build("/com/MBankActivity").withString("from", "teacher").navigation()
            } else {
                UtilHelper.login(mActivity, getMARouter())
            }
            R.id.agent_bill -> if (isLogin()) {
                getMARouter().build("/com/MBillActivity").navigation()
            } else {
                UtilHelper.login(mActivity, getMARouter())
            }
            // Settings has no login check.
            R.id.agent_setting -> {
                getMARouter().build("/com/MSettingActivity").navigation()
            }
        }
    }

}
