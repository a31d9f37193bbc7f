/*
 * Shows a paged, pull-to-refresh list of the user's activities, where tapping a row opens its
 * detail screen. lazyLoad and getPagedData ask MineActivePresenter for a page, and the result
 * comes back through setResultData. A first page replaces finalData and builds a new adapter in
 * setData; later pages are appended to that same list and the adapter is notified. An empty later
 * page calls loadFinish. showError chooses the content, no-network or error view depending on
 * whether anything has loaded.
 */
package com.xf.activity.ui.study.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.MineActiveBean
import com.xf.activity.mvp.contract.MineActiveContract
import com.xf.activity.mvp.presenter.MineActivePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.MineActiveAdapter
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.common_recycler_layout.*

class MineActiveFragment : BaseFragment<MineActivePresenter>(), MineActiveContract.View {

    // Stays null until the first page-1 result reaches setData; later pages dereference it with
    // !!.
    private var mMineActiveAdapter: MineActiveAdapter? = null
    private var mData: ArrayList<MineActiveBean> = ArrayList()
    // Holds every page loaded so far; the adapter wraps this same instance, so appending to it and
    // notifying refreshes the view.
    private var finalData: ArrayList<MineActiveBean> = ArrayList()

    override fun getLayoutId(): Int = R.layout.common_recycler_layout

    companion object {
        /**
         * The title parameter is ignored and the Bundle stays empty.
         */
        fun getInstance(title: String): MineActiveFragment {
            val fragment = MineActiveFragment().apply {
                arguments = Bundle().apply {
                }
            }
            return fragment
        }
    }

    // The presenter is attached at construction, so it is ready before lazyLoad runs.
    init {
        mPresenter = MineActivePresenter()
        mPresenter?.attachView(this@MineActiveFragment)
    }

    override fun initUI() {
        refreshLayout = mRefreshLayout
        mRefreshLayout.direction = RefreshLayoutDirection.BOTH
        mLayoutStatusView = multipleStatusView

    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // Requests pages of size "10" for the current user, the same call that lazyLoad makes.
        mPresenter?.getMineActive(getUid(),page,"10")
    }

    override fun initListener() {

    }

    override fun lazyLoad() {
        mPresenter?.getMineActive(getUid(),page,"10")
    }

    override fun showLoading() {
        // The loading view is shown only while isRefresh is true; otherwise the current content
        // stays visible during the request.
        if (isRefresh) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        mRefreshLayout.isRefreshing = false
        // Rows already loaded stay visible after a failure; otherwise the view reflects whether
        // the error was a network error.
        if (finalData.isNotEmpty()) {
            multipleStatusView?.showContent()
        } else if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    override fun setResultData(data: BaseResponse<ArrayList<MineActiveBean>>) {
        mRefreshLayout.isRefreshing = false
        mData = data.data
        // Page 1 resets the accumulated list and rebuilds the adapter; for example, a refresh
        // returning 3 rows leaves finalData with exactly those 3.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size == 0) {
                multipleStatusView?.showEmpty()
            }
        } else {
            // An empty later page means the end of the list, so loadFinish is called instead of
            // appending.
            if (mData.size > 0) {
                finalData.addAll(mData)
                mMineActiveAdapter!!.notifyDataSetChanged()
            } else {
                loadFinish()
            }
        }
    }

    private fun setData(fData: ArrayList<MineActiveBean>) {
        val linearLayoutManager = LinearLayoutManager(mActivity)
        common_recycler.layoutManager = linearLayoutManager
        val mMineActiveAdapter: MineActiveAdapter = MineActiveAdapter(R.layout.study_activity_mine_active_item, fData)
        this.mMineActiveAdapter = mMineActiveAdapter
        common_recycler.adapter = this.mMineActiveAdapter
        // Opens the detail route with the id of the tapped row, read from finalData because the
        // adapter shares that list.
        this.mMineActiveAdapter!!.setOnItemClickListener { adapter, view, i ->
            mARouter.build("/com/FActiveNewDetailActivity")
                    .withString("id",finalData[i].id)
                    .navigation()
        }
    }

    override fun onClick(v: View?) {

    }
}
