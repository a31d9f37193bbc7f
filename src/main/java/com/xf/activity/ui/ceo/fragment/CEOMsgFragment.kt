/*
 * Builds a two-tab message screen, with system messages and task notifications as child fragments
 * in a ViewPager, all set up in initUI. The title bar is tinted red with white text. Its "发通知"
 * button opens the push-notice route and starts out hidden. Selecting a tab shows that button only
 * on the second tab, and only when the stored ceo_level is non-empty and not "3". lazyLoad does
 * nothing here.
 */
package com.xf.activity.ui.ceo.fragment

import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.base.BaseFragmentAdapter
import com.xf.activity.mvp.presenter.CeoMessagePresenter
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import android.support.design.widget.TabLayout

import kotlinx.android.synthetic.main.fragment_ceo_msg_layout.*

/**
 * 消息
 */
class CEOMsgFragment : BaseFragment<CeoMessagePresenter>() {

    // Tab titles, index-aligned with fragments: index 0 is system messages and index 1 is task
    // notices.
    private val tabList = ArrayList<String>()

    private val fragments = ArrayList<Fragment>()

    companion object {
        fun getInstance(): CEOMsgFragment {
            return CEOMsgFragment()
        }
    }

    override fun lazyLoad() {
    }

    override fun initListener() {
        back_button.setOnClickListener(this)
        bar_submit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            back_button?.id -> {
                mActivity?.finish()
            }
            bar_submit?.id -> {
                mARouter.build("/com/CEOPushNoticeActivity").navigation()
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_ceo_msg_layout
    }

    override fun initUI() {
        bar_title.text = "消息通知"
        bar_submit.text = "发通知"

        tabList.add("系统消息")
        tabList.add("任务通知")

        status_bar_view.visibility = View.VISIBLE
        UtilHelper.setStatusBarHeight(status_bar_view, mActivity)
        action_bar.setBackgroundColor(UtilHelper.getColor(mActivity, R.color.m_red_one))
        status_bar_view.setBackgroundColor(UtilHelper.getColor(mActivity, R.color.m_red_one))

        bar_title.setTextColor(UtilHelper.getColor(mActivity, R.color.m_white))
        bar_submit.setTextColor(UtilHelper.getColor(mActivity, R.color.m_white))

        ViewUtils.visibility(back_button,true).setImageSrc(back_button,R.mipmap.icon_left_white)
        // GONE until a tab change; after that it is either VISIBLE or INVISIBLE, so its space
        // stays reserved.
        bar_submit.visibility = View.GONE


        fragments.add(CEOSystemMsgFragment.getInstance())
        fragments.add(CEOTaskMsgFragment.getInstance())

        mViewPager.adapter = BaseFragmentAdapter(childFragmentManager, fragments, tabList)

        // With two tabs the limit is 2, which keeps both child fragments alive while swiping.
        mViewPager?.offscreenPageLimit = tabList.size

        tabLayout.setupWithViewPager(mViewPager)


        // Walks TabLayout's child views: the tab strip, then the first tab view, then its second
        // child cast to TextView. Only the first tab's label gets the 16sp style.
        val linearLayout = tabLayout.getChildAt(0) as LinearLayout
        linearLayout.apply {
            val layout = this.getChildAt(0) as LinearLayout
            val mTextView = layout.getChildAt(1) as TextView
            mTextView.textSize = 16f
            mTextView.setTextAppearance(mActivity, R.style.OrderTabLayoutTextStyle)
        }


        tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                //总裁
                if (TextUtils.isEmpty(getData("ceo_level")) || getData("ceo_level") == "3" )
                    // For an empty ceo_level or "3", the early return leaves bar_submit as it was,
                    // so it stays GONE from initUI.
                    return
                when(tab.position){
                    // Position 1 is the task notification tab, the only one where a notice can be
                    // sent.
                    1-> bar_submit.visibility = View.VISIBLE
                    else-> bar_submit.visibility = View.INVISIBLE
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })
    }
}
