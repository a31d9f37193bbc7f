/*
 * Hosts a VipFragment in the fl_content container of an otherwise empty layout, passing it the
 * "type" and "title" extras from the launching Intent.
 */
package com.xf.activity.ui.main

import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.EmptyPresenter
import com.xf.activity.ui.vip.fragment.VipFragment

class VipActivity : BaseActivity<EmptyPresenter>() {


    override fun getLayoutId() = R.layout.layout_fl_empty

    override fun startRequest() {
    }

    override fun click(v: View) {
    }

    private var type: String? = null
    private var title: String? = null


    override fun initUI() {

        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type")
        }
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title")
        }
        // If either extra is missing, the container stays empty and no fragment is added.
        if (title == null || type == null) return

        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.replace(R.id.fl_content, VipFragment.newInstance(true, type!!, title!!))
        // commitAllowingStateLoss lets the commit proceed even after the activity's state has been
        // saved, rather than throwing.
        beginTransaction.commitAllowingStateLoss()
    }


}
