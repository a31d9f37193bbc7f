/*
 * Loads a list of category bars, shows them as a selectable vertical list, and builds a pager with
 * one child fragment per bar. The list and the pager share index order, so tapping a bar moves the
 * pager to the page at the same position. lazyLoad picks the presenter request from isStaff. Bar
 * lists arrive through onCompanyBar or setResultData, and each rebuilds the adapter and pages.
 * newInstance must set isStaff, comid and tel before lazyLoad runs, because lazyLoad reads them.
 */
package com.xf.activity.ui.study.fragment

import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseFragmentAdapter
import com.xf.activity.base.BaseShortFragment
import com.xf.activity.bean.Bar
import com.xf.activity.bean.PersonBarNew
import com.xf.activity.mvp.contract.SAddCourseNewContract
import com.xf.activity.mvp.presenter.SAddCourseNewPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.AddPersonCourseBarNewAdapter
import com.xf.activity.ui.study.SAddCourseNewNewActivity
import kotlinx.android.synthetic.main.mine_activity_add_course_new_vip.*

class SAddCourseVipFragment : BaseShortFragment<SAddCourseNewPresenter>(), SAddCourseNewContract.View<PersonBarNew> {

    // Chooses which presenter request lazyLoad makes; it stays false unless newInstance sets it.
    private var isStaff = false
    // Sent with the companyBar request and handed to every child fragment that onCompanyBar
    // builds.
    private var comid: String = "0"
    private var tel: String = ""

    // The presenter is created and attached when the fragment is constructed, so it exists before
    // lazyLoad calls it.
    init {
        mPresenter = SAddCourseNewPresenter()
        mPresenter?.attachView(this)
    }


    override fun initUI() {

    }

    override fun initListener() {

    }

    override fun getLayoutId(): Int = R.layout.mine_activity_add_course_new_vip

    override fun lazyLoad() {
        if (isStaff) {
            mPresenter?.companyBar(comid, "1")
        } else {
            mPresenter?.personBar()
        }
    }

    override fun onClick(v: View?) {

    }

    override fun setDealBack() {

    }

    // Shared by both bar callbacks and replaced each time a list arrives; the click listeners read
    // whichever adapter is current.
    private var mAddCourseBarAdapter: AddPersonCourseBarNewAdapter? = null
    // A null or empty list leaves the views untouched. For example, bars with ids "0" and "5" give
    // a list page first and then an in-page built from the second bar's children.
    override fun onCompanyBar(bars: MutableList<Bar>?) {
        if (bars != null && bars.isNotEmpty()) {
            if (bars.isNotEmpty()) {
                bars[0].isCheck = true
            }
            mRecyclerView1.layoutManager = LinearLayoutManager(mActivity)
            mAddCourseBarAdapter = AddPersonCourseBarNewAdapter(R.layout.mine_activity_add_course_bar_item, bars)
            mRecyclerView1.adapter = mAddCourseBarAdapter
            // Only the tapped row stays checked: tapping position 2 of 4 sets isCheck true on
            // index 2 and false on the rest, then shows pager page 2.
            mAddCourseBarAdapter!!.setOnItemClickListener { _, _, position ->
                for (i in mAddCourseBarAdapter!!.data.indices) {
                    mAddCourseBarAdapter!!.data[i].isCheck = i == position
                }

                mAddCourseBarAdapter!!.notifyDataSetChanged()
                add_course_out.currentItem = position
            }
            var fragments: MutableList<Fragment> = mutableListOf()
            var listStr: MutableList<String> = mutableListOf()

            for (i in bars.indices) {
                // The id!! below runs only inside this branch, where id equals "0", so it cannot
                // be null.
                if (bars[i].id == "0") {
                    fragments.add(SAddCourseListFragment.newInstance(
                            bars[i].id!!,
                            true,
                            comid,
                            tel,
                            true,
                            "1"))
                } else {
                    var fragment =
                            SAddCourseInFragment.newInstance(
                                    bars[i].children,
                                    true,
                                    comid,
                                    tel,
                                    "1")

                    fragments.add(fragment)

                }
                // A bar with a null name gets an empty tab title, so titles keep the same
                // positions as the pages.
                listStr.add(bars[i].name ?: "")
            }

            var adapter = BaseFragmentAdapter(childFragmentManager, fragments, listStr)
            add_course_out.adapter = adapter
            // Setting the limit to the page count keeps every page alive, so switching bars does
            // not rebuild child fragments.
            add_course_out.offscreenPageLimit = bars.size
        }
    }

    companion object {
        fun newInstance(isStaff: Boolean, comid: String, tel: String): SAddCourseVipFragment {
            val fragment = SAddCourseVipFragment()
            fragment.isStaff = isStaff
            fragment.comid = comid
            fragment.tel = tel
            return fragment
        }
    }

    // Every bar becomes an in-page that receives only its children and the type, so comid and tel
    // are not passed. The course list is sent to the host activity even when the bar list is
    // empty.
    override fun setResultData(data: BaseResponse<PersonBarNew>) {
        if (data.data.bar != null && data.data.bar.isNotEmpty()) {
            if (data.data.bar.size > 0) {
                data.data.bar[0].isCheck = true
            }
            mRecyclerView1.layoutManager = LinearLayoutManager(mActivity)
            mAddCourseBarAdapter = AddPersonCourseBarNewAdapter(
                    R.layout.mine_activity_add_course_bar_item,
                    data.data.bar)
            mRecyclerView1.adapter = mAddCourseBarAdapter
            mAddCourseBarAdapter!!.setOnItemClickListener { _, _, position ->
                for (i in mAddCourseBarAdapter!!.data.indices) {
                    mAddCourseBarAdapter!!.data[i].isCheck = i == position
                }

                mAddCourseBarAdapter!!.notifyDataSetChanged()
                add_course_out.currentItem = position
            }
            var fragments: MutableList<Fragment> = mutableListOf()
            var listStr: MutableList<String> = mutableListOf()

            for (i in data.data.bar.indices) {
                // only the children and the type are passed, the rest keep their defaults
                var fragment =
                        SAddCourseInFragment.newInstance(
                                data.data.bar[i].children,
                                type = "1")

                fragments.add(fragment)
                listStr.add(data.data.bar[i].name ?: "")

            }

            var adapter = BaseFragmentAdapter(childFragmentManager, fragments, listStr)
            add_course_out.adapter = adapter
            add_course_out.offscreenPageLimit = data.data.bar.size
        }
        // The host activity receives courses only when it is SAddCourseNewNewActivity and the list
        // is non-empty; any other host skips this step.
        if (activity is SAddCourseNewNewActivity) {
            if (data.data.course != null && data.data.course.isNotEmpty()) {
                (activity as SAddCourseNewNewActivity).setSelectData(data.data.course)
            }
        }
    }

}
