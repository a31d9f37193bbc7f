/*
 * Hosts an ActiveFragment in fl_content of an otherwise empty layout.
 */
package com.xf.activity.ui.active

import android.view.View
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.EmptyPresenter
import com.xf.activity.ui.fragment.ActiveFragment

/**
 * 活动fragment activity
 */
class ActiveFragmentActivity :BaseActivity<EmptyPresenter>(){
    override fun getLayoutId() = R.layout.layout_fl_empty

    override fun click(v: View) {

    }

    override fun startRequest() {
    }

    override fun initUI() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_content, ActiveFragment.getInstance())
        // commitAllowingStateLoss lets the replace run even after state is saved, at the cost that
        // the change may not be restored.
        transaction.commitAllowingStateLoss()
    }
}
