/*
 * Shows a paged list of ActiveBean records in a RecyclerView, fetched through
 * FindPresenter.getActive with first argument "2" and page size "10". Both lazyLoad and
 * getPagedData send that request, and the presenter answers through setActiveData, showLoading,
 * dismissLoading or showError. Page 1 refills finalActiveList and builds a new adapter over it.
 * Later pages add to that same list and only notify the adapter, so a first page must arrive
 * before any later one. The status view moves between loading, content, empty, no-network and
 * error.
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

class PastActivityFragment : BaseFragment<FindPresenter>(), FindContract.View {
    override fun onClick(v: View?) {
    }

    private  var mFRecentActivityAdapter: FRecentActivityAdapter?=null
    private var mTitle: String? = null

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout
    }

    override fun initListener() {
    }

    override fun lazyLoad() {
        // The first request uses BaseFragment's page value and the same arguments as getPagedData,
        // so both paths fill the list alike.
        mPresenter?.getActive("2","10",page)
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getActive("2","10",page)
    }

    override fun initUI() {
        // The presenter is attached here, once the views exist, so its callbacks can touch the
        // recycler and status views.
        mPresenter?.attachView(this)
        // These hand the layout's views to BaseFragment fields; setActiveData later uses
        // mLayoutStatusView for the empty state.
        refreshLayout=mRefreshLayout
        mLayoutStatusView=multipleStatusView
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTTOM)
        AudioUtil.isShowAudioFromRecyclerView(common_recycler)//添加播放控件到当前界面
    }

    override fun showLoading() {
        // The full-screen loader appears only while refreshing, so loading a later page keeps the
        // current rows on screen.
        if (isRefresh){
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    override fun setActiveData(data: BaseResponse<java.util.ArrayList<ActiveBean>>) {
        // The spinner is stopped before branching, so it ends even when a later page comes back
        // empty.
        mRefreshLayout.setRefreshing(false)
        mActiveList = data.data
        // Example: page 1 returns 10 items and the list holds 10; page 2 then returns 4 and it
        // holds 14.
        if (page == 1) {
            finalActiveList.clear()
            finalActiveList.addAll(mActiveList)
            setData(finalActiveList)
            if (finalActiveList.size == 0) {
                mLayoutStatusView?.showEmpty()
            }
        } else {
            // An empty later page leaves the list unchanged and skips the notify.
            if (mActiveList.size > 0) {
                finalActiveList.addAll(mActiveList)
                // The `!!` depends on setData having built the adapter during page 1.
                mFRecentActivityAdapter!!.notifyDataSetChanged()
            }
        }
    }



    private var mActiveList = ArrayList<ActiveBean>()
    // The adapter shows this exact list object, so clearing and appending to it changes what is
    // displayed.
    private var finalActiveList = ArrayList<ActiveBean>()

    private fun setData(activeList: ArrayList<ActiveBean>) {
        common_recycler.layoutManager = LinearLayoutManager(mActivity)
        mFRecentActivityAdapter= FRecentActivityAdapter(R.layout.fragment_find_activity_item, activeList)
        common_recycler.adapter =mFRecentActivityAdapter
        mFRecentActivityAdapter!!.setOnItemClickListener { _, _, i ->
            isLogin = SPUtils.getLogin("login")
            if (isLogin) {
                // Position i indexes finalActiveList, which is the same list the adapter renders.
                mARouter.build("/com/FActiveNewDetailActivity").withString("id", finalActiveList[i].id).navigation()
            } else {
                UtilHelper.login(mActivity, mARouter)
            }
        }
    }

    companion object {
        fun getInstance(title: String): PastActivityFragment {
            val fragment = PastActivityFragment()
            // The arguments Bundle stays empty; the title is kept only in the field.
            fragment.arguments = Bundle()
            fragment.mTitle = title
            return fragment
        }
    }

    init {
        mPresenter = FindPresenter()
    }



}
