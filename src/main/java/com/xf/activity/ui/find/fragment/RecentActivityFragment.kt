/*
 * Shows a paged list of ActiveBean records in a RecyclerView, requested through
 * FindPresenter.getActive with first argument "1" and page size "10". lazyLoad and getPagedData
 * send requests, and the replies come back through setActiveData, showLoading, dismissLoading or
 * showError. On page 1, finalActiveList is replaced and a new adapter is bound to it. Later pages
 * append to it and call notifyDataSetChanged, which assumes page 1 came first. The presenter is
 * built and attached in the initializer, before initUI runs.
 */
package com.xf.activity.ui.find.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.audio.AudioUtil
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.ActiveBean
import com.xf.activity.mvp.contract.FindContract
import com.xf.activity.mvp.presenter.FindPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.FRecentActivityAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.common_recycler_layout.*

class RecentActivityFragment : BaseFragment<FindPresenter>(), FindContract.View {
    override fun onClick(v: View?) {
    }

    private var mFRecentActivityAdapter: FRecentActivityAdapter?=null

    private var mTitle: String? = null

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout
    }

    override fun initListener() {
    }

    override fun lazyLoad() {
        // The arguments match getPagedData, so first load and paging fill the same list.
        mPresenter?.getActive("1","10",page)
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getActive("1","10",page)
    }

    override fun initUI() {
        refreshLayout=mRefreshLayout
        // The refresh gesture is limited to the bottom edge.
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTTOM)

        mLayoutStatusView=multipleStatusView
        AudioUtil.isShowAudioFromRecyclerView(common_recycler)
    }


    override fun showLoading() {
        // The loading screen appears only for a refresh, so the rows stay visible while a later
        // page loads.
        if (isRefresh){
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // A network failure gets its own no-network screen; every other code shows the generic
        // error view.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    override fun setActiveData(data: BaseResponse<java.util.ArrayList<ActiveBean>>) {
        mRefreshLayout.setRefreshing(false)
        mActiveList = data.data
        // Example: 10 items on page 1 and 3 on page 2 give 13 rows; an empty page 1 shows the
        // empty state.
        if (page == 1) {
            finalActiveList.clear()
            finalActiveList.addAll(mActiveList)
            setData(finalActiveList)
            if (finalActiveList.size == 0) {
                mLayoutStatusView?.showEmpty()
            }
        } else {
            if (mActiveList.size > 0) {
                finalActiveList.addAll(mActiveList)
                // This assumes the adapter was created by a page 1 reply.
                mFRecentActivityAdapter!!.notifyDataSetChanged()
            }
        }
    }

    private var mActiveList = ArrayList<ActiveBean>()
    // The item click handler indexes this list, and the adapter holds this same list object.
    private var finalActiveList = ArrayList<ActiveBean>()

    private fun setData(activeList: ArrayList<ActiveBean>) {
        // The layout manager and adapter are created again on each page 1 reply.
        common_recycler.layoutManager = LinearLayoutManager(mActivity)
        mFRecentActivityAdapter= FRecentActivityAdapter(R.layout.fragment_find_activity_item, activeList)
        common_recycler.adapter =mFRecentActivityAdapter
        mFRecentActivityAdapter!!.setOnItemClickListener { _, _, i ->
            isLogin = SPUtils.getLogin("login")
            if (isLogin) {
                // Without a stored login, the handler opens the login flow instead of the detail
                // route.
                mARouter.build("/com/FActiveNewDetailActivity").withString("id", finalActiveList[i].id).navigation()
            } else {
                UtilHelper.login(mActivity, mARouter)
            }
        }
    }

    companion object {
        fun getInstance(title: String): RecentActivityFragment {
            val fragment = RecentActivityFragment()
            fragment.arguments = Bundle()
            fragment.mTitle = title
            return fragment
        }
    }

    init {
        mPresenter = FindPresenter()
        // Attaching here, right after the presenter is created, gives it this view before
        // lifecycle callbacks run.
        mPresenter?.attachView(this)
    }


}
