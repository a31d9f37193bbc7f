/*
 * Shows the user's purchased courses as four swipeable tabs, one fragment per course type. initUI
 * fills two parallel lists, tab titles and fragments, hands both to a BaseFragmentAdapter on
 * mViewPager and links tabLayout to that pager. Every presenter view callback here has an empty
 * body.
 */
package com.xf.activity.ui.study

import android.support.v4.app.Fragment
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.BaseFragmentAdapter
import com.xf.activity.bean.BuyCourseBean
import com.xf.activity.mvp.contract.BuyCourseContract
import com.xf.activity.mvp.presenter.BuyCoursePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.study.fragment.BuyAudioCourseFragment
import com.xf.activity.ui.study.fragment.BuyDatumCourseFragment
import com.xf.activity.ui.study.fragment.BuyLiveCourseFragment
import com.xf.activity.ui.study.fragment.BuyVideoCourseFragment
import kotlinx.android.synthetic.main.study_activity_buy_course.*

@Route(path = "/com/SBuyCourseActivity")
class SBuyCourseActivity : BaseActivity<BuyCoursePresenter>(), BuyCourseContract.View {
    // Tab titles, index-aligned with fragments: entry i labels page i, so both lists must be
    // filled in the same order.
    private val tabList = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()


    override fun initUI() {
        bar_title.setText("已购课程")
        tabList.add("视频")
        tabList.add("音频")
        tabList.add("直播")
        tabList.add("资料")

        // Each fragment gets its own type key, and the order must match tabList, e.g. index 2
        // pairs the third title with the live-course fragment.
        fragments.add(BuyVideoCourseFragment.getInstance("video"))
        fragments.add(BuyAudioCourseFragment.getInstance("audio"))
        fragments.add(BuyLiveCourseFragment.getInstance("polyv"))
        fragments.add(BuyDatumCourseFragment.getInstance("datum"))

        mViewPager.adapter = BaseFragmentAdapter(supportFragmentManager, fragments, tabList)
        // The limit equals the tab count (4), so all pages stay in memory and switching tabs does
        // not rebuild a fragment.
        mViewPager.offscreenPageLimit = tabList.size

        tabLayout.setupWithViewPager(mViewPager)
    }

    override fun startRequest() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun getLayoutId(): Int {
        return R.layout.study_activity_buy_course
    }

    override fun setResultData(data: BaseResponse<ArrayList<BuyCourseBean>>) {

    }

    // Only the return button is acted on; clicks on any other view fall through the when and do
    // nothing.
    override fun click(v: View) {
        when (v.id) {
            R.id.bar_return -> {
                finish()
            }
        }
    }
}
