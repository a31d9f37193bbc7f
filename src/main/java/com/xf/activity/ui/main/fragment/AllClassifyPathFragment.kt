/*
 * Shows the courses under one path id as a paged list. The id comes in through newInstance's
 * arguments and is read in onCreate. lazyLoad, or a page-1 refresh, calls pathCourses; its result
 * replaces the list and at once requests restCourses for page 1. Each restCourses result either
 * appends one tagged item or, when it has no courses, ends loading and adds the slogan footer.
 */
package com.xf.activity.ui.main.fragment

import android.os.Bundle
import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseListFragment
import com.xf.activity.bean.AllClassifyPathBean
import com.xf.activity.bean.AllClassifyPathBeanItem
import com.xf.activity.mvp.contract.AllClassifyPathContract
import com.xf.activity.mvp.presenter.AllClassifyPathPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.main.adapter.AllClassifyPathAdapter
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.common_recycler_layout.*

/**
 * 按路径全部课程的列表
 */
class AllClassifyPathFragment : BaseListFragment<AllClassifyPathPresenter, AllClassifyPathAdapter>(),
    AllClassifyPathContract.View<AllClassifyPathBean> {

    var fid: String = ""

    init {
        setMPresenter(AllClassifyPathPresenter())
        mPresenter?.attachView(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Saved state is used only when the arguments left the id blank.
        if (fid.isBlank() && savedInstanceState != null) {
            fid = savedInstanceState.getString("fid") + ""
        }
    }

    companion object {
        fun newInstance(fid: String): AllClassifyPathFragment {
            val fragment = AllClassifyPathFragment()
            val bundle = Bundle()
            bundle.putString("fid", fid)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.common_recycler_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            fid = arguments?.getString("fid") ?: ""
        }
    }

    override fun initUI() {
        initDefaultRefreshLayout()
    }

    // Page 1 restarts from the path request, whose handler chains into restCourses; later pages go
    // straight to restCourses.
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        if (page == 1) {
            mPresenter?.pathCourses(fid)
        } else {
            mPresenter?.restCourses(fid, page)
        }
    }

    override fun initListener() {}

    override fun onClick(v: View) {}

    override fun lazyLoad() {
        mPresenter?.pathCourses(fid)
    }

    // Null or empty data shows the empty view and returns, so no follow-up restCourses request is
    // made.
    override fun setListResultData(data: BaseResponse<AllClassifyPathBean>) {
        if (data.data.isNullOrEmpty()) {
            multipleStatusView?.showEmpty()
            return
        }
        // The adapter is created once and later refreshes swap its data; the old footer is dropped
        // so the slogan can be added again when paging ends.
        if (adapter == null) {
            common_recycler?.adapter = setAdapter(AllClassifyPathAdapter(data = data.data))
        } else {
            adapter?.setNewData(data.data)
        }
        adapter?.removeAllFooterView()
        // Resetting to page 1 makes the follow-up restCourses call use page 1, even after a
        // refresh made while on page 3.
        setPage(1)
        mPresenter?.restCourses(fid, getPage())
    }

    override fun setAllListResult(data: AllClassifyPathBeanItem) {
        if (data.course.isNullOrEmpty()) {
            loadFinish()
            // The footer count check keeps repeated empty pages from stacking several slogans.
            if (adapter != null && adapter!!.footerLayoutCount == 0) {
                // 列表已有数据时才添加底部标语
                if (!adapter?.data.isNullOrEmpty())
                    adapter?.addFooterView(
                        UtilHelper.addFooterAppSlogan(
                            mActivity!!,
                            common_recycler,
                            0f
                        )
                    )
            }
        } else {
            // The item is tagged with the page it came from and flagged isAll before it is
            // appended.
            data.page = getPage()
            data.isAll = true
            adapter?.addData(data)
        }
    }

}
