/*
 * Builds a course-picking screen: a RecyclerView of category bars beside a pager holding one child
 * fragment per bar, kept in step by tapping a bar. lazyLoad asks the presenter for company bars
 * (staff, using comid) or for personal bars. The presenter answers through onCompanyBar or
 * setResultData, and each fills the list and the pager the same way. The isStaff, comid and tel
 * values set in newInstance must be in place before lazyLoad runs.
 */
package com.xf.activity.ui.study.fragment

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseFragmentAdapter
import com.xf.activity.base.BaseShortFragment
import com.xf.activity.bean.Bar
import com.xf.activity.bean.PersonBarNew
import com.xf.activity.bean.event.ChangeMasterVipBottomEvent
import com.xf.activity.mvp.contract.SAddCourseNewContract
import com.xf.activity.mvp.presenter.SAddCourseNewPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.AddPersonCourseBarNewAdapter
import com.xf.activity.ui.study.SAddCourseNewNewActivity
import kotlinx.android.synthetic.main.mine_activity_add_course_new_vip.*

import org.greenrobot.eventbus.EventBus

class SAddCourseMasterFragment:BaseShortFragment<SAddCourseNewPresenter>(),SAddCourseNewContract.View<PersonBarNew>{
  override fun setResultData(data: BaseResponse<PersonBarNew>) {
    // The list and pager are built only when bars exist, but the course list below is still passed
    // on even when there are none.
    if(data.data.bar!=null&&data.data.bar.isNotEmpty()) {
      if(data.data.bar.size>0){
        // The first bar starts checked, matching the pager's first page.
        data.data.bar[0].isCheck = true
      }
      mRecyclerView1.layoutManager = LinearLayoutManager(mActivity as Context)
      mAddCourseBarAdapter = AddPersonCourseBarNewAdapter(R.layout.mine_activity_add_course_bar_item, data.data.bar)
      mRecyclerView1.adapter = mAddCourseBarAdapter
      // A tap clears every check, marks the tapped row, redraws all rows and moves the pager to
      // the same index, so bar i must map to page i.
      mAddCourseBarAdapter!!.setOnItemClickListener { _, _, i ->
        mAddCourseBarAdapter!!.data.iterator().forEach { it.isCheck = false }
        mAddCourseBarAdapter!!.data[i].isCheck = true
        mAddCourseBarAdapter!!.notifyDataSetChanged()
        add_course_out.currentItem = i
      }
      val fragmentData = ArrayList<Fragment>()
      val titleData = ArrayList<String>()
      data.data.bar.forEach {
        fragmentData.add(SAddCourseInFragment.newInstance(it.children, type = "2"))
        titleData.add(it.name ?: "")
      }
      add_course_out.adapter = BaseFragmentAdapter(childFragmentManager, fragmentData, titleData)
      // Keeps every page alive, so switching bars does not recreate child fragments.
      add_course_out.offscreenPageLimit = data.data.bar?.size ?: 0
    }
    // Selected courses are passed only when the host is SAddCourseNewNewActivity; other hosts get
    // nothing.
    if(activity is SAddCourseNewNewActivity){
      if(data.data.course!=null&& data.data.course.isNotEmpty()) {
        (activity as SAddCourseNewNewActivity).setSelectData(data.data.course)
      }
    }
  }

  /**
   * Only the company-bar click handler updates this, so it stays 0 on the personal path.
   */
  private var currentPosition:Int = 0

  fun getCurrentPosition(): Int {
    return currentPosition
  }

  private var isStaff = false
  private var comid = "0"
  private var tel = ""

  /**
   * isStaff picks the request; the company request sends comid with type "2".
   */
  override fun lazyLoad() {

    if(isStaff){
      mPresenter?.companyBar(comid,"2")
    }else{
      mPresenter?.personBar()
    }
  }



  /**
   * The presenter is attached when the fragment is constructed, before lazyLoad can use it.
   */
  init {
    mPresenter = SAddCourseNewPresenter()
    mPresenter?.attachView(this)
  }

  override fun setDealBack() {
  }
  private var mAddCourseBarAdapter: AddPersonCourseBarNewAdapter? = null

  override fun initListener() {

  }

  override fun initUI() {
  }

  override fun onCompanyBar(bars: MutableList<Bar>?) {
    // Null or empty bars leave the screen unchanged.
    if(bars==null||bars.size<=0) return
    if(!bars.isEmpty()){
      bars[0].isCheck = true
    }
    mRecyclerView1.layoutManager = LinearLayoutManager(mActivity as Context)
    mAddCourseBarAdapter = AddPersonCourseBarNewAdapter(R.layout.mine_activity_add_course_bar_item,bars)
    mRecyclerView1.adapter = mAddCourseBarAdapter
    mAddCourseBarAdapter!!.setOnItemClickListener { _, _, i ->
      mAddCourseBarAdapter!!.data.iterator().forEach { it.isCheck = false }
      mAddCourseBarAdapter!!.data[i].isCheck = true
      mAddCourseBarAdapter!!.notifyDataSetChanged()
      add_course_out.currentItem = i
      currentPosition = i
      // Posts true for any bar but the first. For example, tapping index 2 posts true and tapping
      // index 0 posts false.
      EventBus.getDefault().post(ChangeMasterVipBottomEvent(i!=0))
    }
    val fragmentData = ArrayList<Fragment>()
    val titleData = ArrayList<String>()
    bars.forEach {
      // A bar whose id is "0" gets a flat list page, while other bars get nested pages.
      if(it.id == "0"){
        fragmentData.add(SAddCourseListFragment.newInstance(it.id, true, comid, tel, true, "2", true))
      }else {
        fragmentData.add(SAddCourseInFragment.newInstance(it.children, isStaff = true, comid = comid, tel = tel, type = "2"))
      }
      titleData.add(it.name ?: "")
    }
    add_course_out.adapter = BaseFragmentAdapter(childFragmentManager,fragmentData,titleData)
    add_course_out.offscreenPageLimit = bars.size
  }

  override fun onClick(v: View?) {
  }

  override fun getLayoutId(): Int {
    return R.layout.mine_activity_add_course_new_vip
  }

  companion object {
    /**
     * Sets the fields that lazyLoad and onCompanyBar read, so it is the way to create this
     * fragment.
     */
    fun newInstance(isStaff:Boolean,comid:String,tel:String): SAddCourseMasterFragment {
      val rfFragment = SAddCourseMasterFragment()
      rfFragment.isStaff = isStaff
      rfFragment.comid = comid
      rfFragment.tel = tel
      return rfFragment
    }
  }
}
