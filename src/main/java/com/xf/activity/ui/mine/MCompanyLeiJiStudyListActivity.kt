/*
 * Shows a paged list of a company's accumulated-study courses. startRequest loads the current
 * page, and getPagedData loads a given page once the base handling has run. setListResultData
 * replaces the list on page 1 and appends on later pages. The adapter is created on the first
 * non-empty page 1, and its item click opens the course detail with comid and the item's courseid.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.RecyclerView
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.R
import com.xf.activity.base.BaseListActivity
import com.xf.activity.base.BaseListContract
import com.xf.activity.bean.LeiJiStudyCourseBeanItem
import com.xf.activity.mvp.presenter.CompanyLeiJiStudyPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.mine.adapter.CompanyLeiJiStudyCourseAdapter
import kotlinx.android.synthetic.main.common_recycler_title_layout.*

class MCompanyLeiJiStudyListActivity : BaseListActivity<CompanyLeiJiStudyPresenter, CompanyLeiJiStudyCourseAdapter>(), BaseListContract.View<List<LeiJiStudyCourseBeanItem>> {
    // Sent with every page request and forwarded to the course detail screen.
    @JvmField
    var comid = ""

    init {
        mPresenter = CompanyLeiJiStudyPresenter()
        mPresenter?.attachView(this)
    }


    override fun getLayoutId(): Int {
        return R.layout.common_recycler_title_layout
    }

    override fun initUI() {
        initDefaultTitle(getString(R.string.leiji_study_course), R.color.white, true, R.color.m_charcoal_grey, R.mipmap.icon_left_back)
        initDefaultRefreshLayout()
    }

    override fun startRequest() {
        mPresenter?.getListData(comid, getPage())
    }

    override fun getPagedData(page: Int) {
        // The base implementation runs before the request is sent.
        super.getPagedData(page)
        mPresenter?.getListData(comid, page)
    }

    override fun setListResultData(response: BaseResponse<List<LeiJiStudyCourseBeanItem>>) {
        if (getPage() == 1) {
            // An empty or null first page shows the empty state and returns without creating or
            // touching the adapter.
            if (response.data as Collection<*>? == null || (response.data as Collection<*>?)!!.isEmpty()) {
                multipleStatusView.showEmpty()
                return
            }
            // The adapter and its click listener are set up once; later page-1 results reuse the
            // same instance.
            if (getAdapter() == null) {
                common_recycler?.adapter = setAdapter(CompanyLeiJiStudyCourseAdapter()) as RecyclerView.Adapter<*>
                getAdapter()?.run {
                    setOnItemClickListener { _, _, position ->
                        if (!this@MCompanyLeiJiStudyListActivity.getAdapter()!!.data[position].courseid.isNullOrBlank())
                            ARouter.getInstance().build("/com/MCompanyCourseDetailActivity")
                                    .withString("comid", comid)
                                    .withString("courseid", this@MCompanyLeiJiStudyListActivity.getAdapter()!!.data[position].courseid)
                                    .navigation()
                    }
                }
            }
            // Page 1 replaces any data already shown, such as after a refresh.
            getAdapter()?.setNewData(response.data as List<LeiJiStudyCourseBeanItem>?)
        } else {
            if (response.data as Collection<*>? == null || (response.data as Collection<*>?)!!.isEmpty()) {
                // An empty later page ends loading; a non-empty one is appended after the existing
                // items.
                loadFinish()
            } else getAdapter()?.addData(response.data as Collection<LeiJiStudyCourseBeanItem>)
        }


    }

    // No views on this screen are handled here; list taps go through the adapter listener.
    override fun click(v: View) {

    }
}
