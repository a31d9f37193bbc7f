/*
 * Contract center screen with two tabs, "待签署" (to sign) and "已签署" (signed). Each tab holds a
 * ContractFragment created with "1" or "2" respectively, and a TabLayout bound to the ViewPager
 * switches between them.
 */
package com.xf.activity.ui.mine

import android.support.v4.app.Fragment
import android.view.View
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.BaseFragmentAdapter
import com.xf.activity.bean.BuyCourseBean
import com.xf.activity.mvp.contract.BuyCourseContract
import com.xf.activity.mvp.presenter.BuyCoursePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.mine.fragment.ContractFragment
import com.xf.activity.util.TabLayoutHelper
import kotlinx.android.synthetic.main.activity_m_contract.*

class MContractActivity : BaseActivity<BuyCoursePresenter>(), BuyCourseContract.View {
   // tabList and fragments are parallel lists, so the title at index i labels the fragment at
   // index i in BaseFragmentAdapter.
   private  val tabList = ArrayList<String>()
   private  val fragments = ArrayList<Fragment>()
  override fun getLayoutId(): Int {
    return R.layout.activity_m_contract
  }

  override fun startRequest() {
  }

  override fun click(v: View) {
    when (v.id) {
      R.id.bar_imgLeft -> finish()
    }
  }

  override fun initUI() {
    bar_title.text = "合同中心"
    bar_under_line.visibility = View.GONE

    tabList.add("待签署")
    tabList.add("已签署")

    fragments.add(ContractFragment.getInstance("1"))
    fragments.add(ContractFragment.getInstance("2"))
    view_pager.adapter = BaseFragmentAdapter(supportFragmentManager, fragments, tabList)
    // A limit equal to the tab count keeps both fragments alive while the user switches tabs.
    view_pager.offscreenPageLimit = tabList.size
    tabLayout.setupWithViewPager(view_pager)
    // Each tab indicator is set to a width of 60.
    TabLayoutHelper.setUpIndicatorWidth(tabLayout,60F)
  }

  override fun showError(errorMsg: String, errorCode: Int) {
  }

  override fun dismissLoading() {
  }

  override fun showLoading() {
  }

  override fun setResultData(data: BaseResponse<ArrayList<BuyCourseBean>>) {
  }
}
