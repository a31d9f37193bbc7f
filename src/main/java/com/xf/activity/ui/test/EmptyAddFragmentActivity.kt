/*
 * Shows a VipFragment on an otherwise empty screen: the layout supplies the fl_content container
 * and initUI puts a new fragment into it, while the request and click hooks do nothing.
 */
package com.xf.activity.ui.test

import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.EmptyPresenter
import com.xf.activity.ui.vip.fragment.VipFragment

class EmptyAddFragmentActivity : BaseActivity<EmptyPresenter>() {


    override fun getLayoutId(): Int = R.layout.layout_fl_empty

    override fun initUI() {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fl_content, VipFragment.newInstance())

        // This commit still goes through if the activity has already saved its state, but then the
        // change can be lost when that state is restored.
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun startRequest() {
    }

    override fun click(v: View) {
    }
}
