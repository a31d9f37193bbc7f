/*
 * Shows a paged list of authorized courses for the user identified by toUid. The base list
 * activity drives the paging: startRequest and getPagedData both ask the presenter for the current
 * page of that user, and the answer comes back through setListResultData. That method creates the
 * adapter on the first non-empty page one, replaces the items on page one and appends them on
 * later pages. Tapping an item opens the video detail for that course.
 */
package com.xf.activity.ui.mine

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.xf.activity.R
import com.xf.activity.base.BaseListActivity
import com.xf.activity.base.BaseListContract
import com.xf.activity.bean.CompanyStudyCourseBean
import com.xf.activity.mvp.presenter.MCompanyStudyListPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.mine.adapter.MyCompanyStudyCourseAdapter
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.common_recycler_title_layout.*

class MCompanyStudyCourseListActivity : BaseListActivity<MCompanyStudyListPresenter, MyCompanyStudyCourseAdapter>(), BaseListContract.View<CompanyStudyCourseBean> {

    // @JvmField lets the ARouter injector assign this directly; the empty string stays if no
    // "toUid" extra was passed.
    @JvmField
    var toUid = ""

    // The presenter is created and attached at construction, so it exists before initUI or
    // startRequest can call it.
    init {
        mPresenter = MCompanyStudyListPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        initDefaultTitle(getString(R.string.authorized_courses), R.color.white, true, R.color.m_charcoal_grey, R.mipmap.icon_left_back)
        initDefaultRefreshLayout()
        common_recycler.setBackgroundColor(resources.getColor(R.color.c_f2f2f7))
        common_recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                super.getItemOffsets(outRect, itemPosition, parent)
                // Every item, including the first, gets a 10dp gap above it.
                outRect.top = UtilHelper.dip2px(mActivity, 10f)
            }
        })
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getListData(toUid,page)
    }
    override fun getLayoutId(): Int = R.layout.common_recycler_title_layout

    override fun startRequest() {
        mPresenter?.getListData(toUid,page)
    }


    override fun setListResultData(data: BaseResponse<CompanyStudyCourseBean>) {
        // On page one an empty list shows the empty state and returns before any adapter exists,
        // so the click listener is not registered yet.
        if (page == 1) {
            if (data.data.authCourseList.isNullOrEmpty()) {
                multipleStatusView.showEmpty()
                return
            }
            // The adapter is built only once, which keeps the item click listener from being added
            // again on each refresh.
            if (adapter == null) {
                common_recycler.adapter = setAdapter(MyCompanyStudyCourseAdapter())
                adapter?.setOnItemClickListener { _, _, position ->
                    IntentUtil.toVideoDetail(adapter!!.data[position].cid.toString(), adapter!!.data[position].course_position)
                }
            }
            adapter?.setNewData(data.data.authCourseList)
        } else {
            // An empty later page means there is nothing more to load, so paging is closed with
            // loadFinish instead of appending.
            if (data.data.authCourseList.isNullOrEmpty()) {
                loadFinish()
            } else {
                adapter?.addData(data.data.authCourseList)
            }
        }
    }

    override fun click(v: View) {

    }
}
