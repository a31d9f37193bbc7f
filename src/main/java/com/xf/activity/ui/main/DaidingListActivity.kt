/*
 * A host screen that shows the injected title in the bar and puts a CourseClassifyFragment, built
 * with the injected type, into layout_frame. It makes no requests of its own.
 */
package com.xf.activity.ui.main

import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.EmptyPresenter
import com.xf.activity.ui.main.fragment.CourseClassifyFragment
import com.xf.activity.util.ViewUtils

class DaidingListActivity : BaseActivity<EmptyPresenter>() {
    @JvmField
    @Autowired
    var title:String?="待定模块"
    @JvmField
    @Autowired
    var type:String?="1"
    override fun initUI() {
        ViewUtils.setText(findViewById<View>(R.id.bar_title) as TextView, title)
        val transaction = supportFragmentManager.beginTransaction()
        // The elvis operator restores "1" because injection can set type to null.
        transaction.replace(
                R.id.layout_frame,
                CourseClassifyFragment.getInstance("",true,false,type ?: "1")
        )
        // Lets the commit go through even after the activity state has been saved; in that case
        // the transaction is not kept across a state restore.
        transaction.commitAllowingStateLoss()
    }

    override fun startRequest() {
    }

    override fun click(v: View) {
        when (v.id) {
            // Only the right bar button closes this screen.
            R.id.bar_right_button -> finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.common_activity_layout
    }
}
