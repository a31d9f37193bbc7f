/*
 * Shows the joined-activity report list as three swipeable tabs. Each tab is an
 * ActiveReportListFragment built from a different number, and the tab titles are passed to
 * BaseFragmentAdapter in the same order.
 */
package com.xf.activity.ui.active

import android.view.View
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.BaseFragmentAdapter
import com.xf.activity.base.EmptyPresenter
import com.xf.activity.ui.active.fragment.ActiveReportListFragment
import kotlinx.android.synthetic.main.activity_active_report.*

/**
 * 报名列表
 */
class ActiveReportActivity : BaseActivity<EmptyPresenter>(){

    override fun getLayoutId() = R.layout.activity_active_report

    override fun click(v: View) {

    }

    override fun startRequest() {
    }

    override fun initUI() {
        initDefaultTitle(getString(R.string.m_join_activity),R.color.white,true,R.color.m_charcoal_grey,R.mipmap.icon_left_back)
        // The fragments and the titles are given in matching order: 2, 3 and 4 pair with the
        // first, second and third title.
        val fragments = mutableListOf(ActiveReportListFragment.newInstance(2),ActiveReportListFragment.newInstance(3),ActiveReportListFragment.newInstance(4))
        view_pager.adapter = BaseFragmentAdapter(supportFragmentManager,fragments, mutableListOf("待参加","已结束","已评价"))
        stl_vp.setViewPager(view_pager)
        // A limit of 3 is at least the page count, so from any tab the other two stay within
        // range, and no page is torn down once it has been created.
        view_pager.offscreenPageLimit = 3
    }

}
