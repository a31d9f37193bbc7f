/*
 * Shows a screen with a title bar and hosts a HomeNewCourseClassifyFragment built from the routed
 * type and mid values. The back button closes the screen, and the screen makes no network request
 * of its own.
 */
package com.xf.activity.ui.main

import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.EmptyPresenter
import com.xf.activity.ui.main.fragment.HomeNewCourseClassifyFragment
import com.xf.activity.util.ViewUtils

class NewDaidingListActivity : BaseActivity<EmptyPresenter>() {

    // Filled from the intent extras by NewDaidingListActivity$$ARouter$$Autowired
    @JvmField
    var title = "待定模块"

    /**
     * Stays empty unless the "mid" extra is supplied.
     */
    @JvmField
    var mid = ""

    /**
     * Defaults to "1" when no "type" extra is routed in.
     */
    @JvmField
    var type = "1"

    override fun getLayoutId(): Int {
        return R.layout.activity_new_daiding_list
    }

    override fun initUI() {
        ViewUtils.setText(findViewById(R.id.bar_title), title)
        System.out.println("---mid------" + mid + "---" + type + "--")

        val transaction = supportFragmentManager.beginTransaction()
        // The fragment gets an empty first argument, true and false, then type and mid in that
        // order.
        transaction.replace(R.id.mLayout, HomeNewCourseClassifyFragment.getInstance("", true, false, type, mid))
        // Commits even if state has already been saved, so this step cannot throw at that point,
        // though the replacement may be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    override fun click(v: View) {
        if (v.id == R.id.bar_back) {
            finish()
        }
    }

    /**
     * Left empty on purpose, because the hosted fragment supplies the content.
     */
    override fun startRequest() {

    }
}
