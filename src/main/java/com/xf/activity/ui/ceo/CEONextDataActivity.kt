/*
 * Hosts one CEODataFragment in an empty frame layout, built from the title and region ids that the
 * generated injector writes into the public fields. It sends no requests and handles no clicks.
 */
package com.xf.activity.ui.ceo

import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.EmptyPresenter
import com.xf.activity.ui.ceo.fragment.CEODataFragment

class CEONextDataActivity : BaseActivity<EmptyPresenter>() {
    /**
     * These are defaults, used only when the launching intent lacks the matching extra.
     */
    @JvmField var title = "广州"
    @JvmField var sheng_id = 0
    @JvmField var shi_id = 0
    @JvmField var qu_id = 0

    override fun getLayoutId(): Int = R.layout.layout_fl_empty

    override fun initUI() {
        val f = supportFragmentManager.beginTransaction()
        f.replace(R.id.fl_content, CEODataFragment.getInstance(true, title, sheng_id, shi_id, qu_id))
        // This commit still goes through if the activity state has already been saved.
        f.commitAllowingStateLoss()
    }

    override fun startRequest() {
    }

    override fun click(v: View) {
    }
}
