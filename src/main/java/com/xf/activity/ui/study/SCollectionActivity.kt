/*
 * Shows the user's saved items in four tabs, built like the purchased-course screen: parallel
 * title and fragment lists feed a BaseFragmentAdapter on view_pager, and tabLayout is linked to it
 * before its indicator is resized. It reuses the BuyCourse presenter and contract, but every
 * contract callback body here is empty.
 */
package com.xf.activity.ui.study

import android.support.v4.app.Fragment
import android.view.View
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.BaseFragmentAdapter
import com.xf.activity.bean.BuyCourseBean
import com.xf.activity.mvp.contract.BuyCourseContract
import com.xf.activity.mvp.presenter.BuyCoursePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.study.fragment.CollectionFrgArticle
import com.xf.activity.ui.study.fragment.CollectionFrgAudio
import com.xf.activity.ui.study.fragment.CollectionFrgCourse
import com.xf.activity.ui.study.fragment.CollectionFrgDatum
import com.xf.activity.util.TabLayoutHelper
import kotlinx.android.synthetic.main.study_activity_collection_layout.*

class SCollectionActivity : BaseActivity<BuyCoursePresenter>(), BuyCourseContract.View {
    private val tabList = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()

    override fun initUI() {
        bar_title.setText("我的收藏")
        tabList.add("视频")
        tabList.add("音频")
        tabList.add("文章")
        tabList.add("资料")

        // Each fragment is created with the same label as the tab at its index, so this order must
        // match tabList.
        fragments.add(CollectionFrgCourse.getInstance("视频"))
        fragments.add(CollectionFrgAudio.getInstance("音频"))
        fragments.add(CollectionFrgArticle.getInstance("文章"))
        fragments.add(CollectionFrgDatum.getInstance("资料"))

        view_pager.adapter = BaseFragmentAdapter(supportFragmentManager, fragments, tabList)
        // With the limit at 4, every page stays alive once created.
        view_pager.offscreenPageLimit = tabList.size
        tabLayout.setupWithViewPager(view_pager)
        // Runs after setupWithViewPager so the tabs already exist when the indicator width is set
        // to 10f.
        TabLayoutHelper.setUpIndicatorWidth(tabLayout, 10f)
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
        return R.layout.study_activity_collection_layout
    }

    override fun setResultData(data: BaseResponse<ArrayList<BuyCourseBean>>) {
    }

    // Only bar_return closes the screen; other ids are ignored.
    override fun click(v: View) {
        when (v.id) {
            R.id.bar_return -> {
                finish()
            }
        }
    }
}
