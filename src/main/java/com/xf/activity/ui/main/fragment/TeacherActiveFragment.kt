/*
 * Shows a paged list of items for the teacher id passed in the fragment arguments. The data comes
 * through TeacherActiveListPresenter and is shown by TeacherActiveListAdapter. lazyLoad starts at
 * page 1, and getPagedData asks for later pages. The presenter answers through setListResultData
 * or showError. The shared page counter decides what a response does: page 1 builds or replaces
 * the list, and any other page appends to it.
 */
package com.xf.activity.ui.main.fragment

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.BaseListContract
import com.xf.activity.base.BaseListFragment
import com.xf.activity.bean.TeacherActiveBean
import com.xf.activity.mvp.presenter.TeacherActiveListPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.TeacherActiveListAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import kotlinx.android.synthetic.main.common_recycler_layout_teacher.*

class TeacherActiveFragment : BaseListFragment<TeacherActiveListPresenter, TeacherActiveListAdapter>(), BaseListContract.View<List<TeacherActiveBean>> {

    // Teacher id read from the "tid" argument in initUI; it is "" until then and null if the
    // argument is missing, and every request sends whatever value it holds.
    var tid: String? = ""

    // The presenter is created and attached at construction, so it is ready before any lifecycle
    // callback issues a request.
    init {
        mPresenter = TeacherActiveListPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout_teacher
    }

    override fun initListener() {

    }

    override fun initUI() {
        initDefaultRefreshLayout()
        mRefreshLayout?.direction = RefreshLayoutDirection.BOTTOM
        tid = arguments?.getString("tid");
        common_recycler.setBackgroundColor(resources.getColor(R.color.c_f2f2f7))
        // Each row, the footer included, gets a bottom gap of 10dp converted to pixels for the
        // device density.
        common_recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                super.getItemOffsets(outRect, itemPosition, parent)
                outRect.bottom = UtilHelper.dip2px(context, 10f)
            }
        })
    }

    override fun onClick(v: View?) {
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getList(tid, page)
    }

    override fun lazyLoad() {
        // Resetting page to 1 makes setListResultData treat the response as a fresh first page and
        // replace the list instead of appending.
        page = 1
        mPresenter?.getList(tid, page)
    }

    override fun setListResultData(data: BaseResponse<List<TeacherActiveBean>>) {

        ViewUtils.visibility(common_recycler, true)

        // An empty or null first page shows the empty status and hides the list, returning before
        // any existing adapter data is touched.
        if (page == 1) {
            if ((data.data as Collection<*>?).isNullOrEmpty()) {
                multipleStatusView.showEmpty()
                ViewUtils.visibility(common_recycler, false)
                return
            }
            // The footer and the click listener are attached only when the adapter is first built,
            // so later refreshes only swap the data and add nothing twice.
            if (getAdapter() == null) {
                common_recycler?.adapter = setAdapter(TeacherActiveListAdapter(data = data.data as List<TeacherActiveBean>?))
                val emptyView = UtilHelper.inflate(activity!!, R.layout.footer_empty_view, common_recycler)
                getAdapter()!!.addFooterView(emptyView)
                getAdapter()?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                        if (SPUtils.isLogin(true)) {
                            // The row opens its detail screen only when SPUtils.isLogin(true)
                            // returns true, passing that row's oid as "id".
                            ARouter.getInstance().build("/com/FActiveNewDetailActivity").withString("id", getAdapter()!!.data[i].oid).navigation()
                        }
                    }
                })
            } else {
                getAdapter()?.setNewData(data.data as List<TeacherActiveBean>?)
            }
        } else {
            // An empty later page ends the load-more state through loadFinish; a non-empty one is
            // appended after the rows already shown.
            if ((data.data as Collection<*>?).isNullOrEmpty()) {
                loadFinish(false, false)
            } else {
                getAdapter()?.addData(data.data as Collection<TeacherActiveBean>)
            }
        }
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // With no adapter yet, the first load has failed, so the status view shows either no
        // network or empty; otherwise the list stays and only the pending load is ended.
        if (getAdapter() == null) {
            if (errorCode == ErrorStatus.NETWORK_ERROR) multipleStatusView?.showNoNetwork() else multipleStatusView?.showEmpty()
        } else {
            loadFinish(false, false)
        }
    }


    companion object {
        /**
         * Stores tid in the arguments bundle under "tid", the key initUI reads back.
         */
        fun newInstance(tid: String): TeacherActiveFragment {
            val bundle = Bundle()
            bundle.putString("tid", tid)
            val fragment = TeacherActiveFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
