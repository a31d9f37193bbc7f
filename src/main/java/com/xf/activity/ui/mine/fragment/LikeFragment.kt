/*
 * Lists the user's liked items in pages through a DynamicSCLPresenter that is created and attached
 * at construction. Both lazyLoad and getPagedData call getLikeList with the title as a parameter,
 * read from mTitle or, failing that, from the arguments Bundle. The reply arrives in
 * setLikeResultData, which replaces the displayed list on page 1 and appends to it on later pages.
 * finalFreeData is the list shared with the adapter, so it is cleared or extended in place rather
 * than replaced.
 */
package com.xf.activity.ui.mine.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.classic.common.MultipleStatusView
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.DynamicCommnetBean
import com.xf.activity.bean.LikeShareBean
import com.xf.activity.mvp.contract.DynamicSCLContract
import com.xf.activity.mvp.presenter.DynamicSCLPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.MDynamicShareAdapter
import com.xf.activity.util.ToastUtils

/**
 * <pre>
 * @desc : 喜欢
 * </pre>
 */

class LikeFragment : BaseFragment<DynamicSCLPresenter>(), DynamicSCLContract.View {

    companion object {
        /**
         * The title goes both into the field and into the arguments Bundle under "title", so
         * getLikeList can still read it from the Bundle when the field is null.
         */
        fun getInstance(title: String?): LikeFragment {
            val sf = LikeFragment()
            val b = Bundle()
            b.putString("title", title)
            sf.arguments = b
            sf.mTitle = title
            return sf
        }
    }

    private var mMDynamicShareAdapter: MDynamicShareAdapter? = null
    private var  freeData: ArrayList<LikeShareBean> = arrayListOf()
    private var finalFreeData: ArrayList<LikeShareBean> = arrayListOf()
    private var mTitle: String? = null

    init {
        mPresenter = DynamicSCLPresenter()
        mPresenter?.attachView(this)
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // Throws a NullPointerException if neither mTitle nor the "title" argument is set; page
        // here is the parameter, not the field used by lazyLoad.
        mPresenter?.getLikeList(uid, (mTitle ?: arguments?.getString("title"))!!, page, "10")
    }
    override fun lazyLoad() {
        mPresenter?.getLikeList(uid, (mTitle ?: arguments?.getString("title"))!!, page, "10")
    }

    override fun initUI() {
        refreshLayout = requireView().findViewById(R.id.mRefreshLayout)
        requireView().findViewById<RefreshLayout>(R.id.mRefreshLayout).setDirection(RefreshLayoutDirection.BOTTOM)
        mLayoutStatusView = requireView().findViewById(R.id.multipleStatusView)
    }


    override fun showLoading() {
        // Only a refresh covers the screen with the loading view; loading a further page keeps the
        // list shown.
        if (isRefresh) {
            requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
        }
    }

    override fun dismissLoading() {
        requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showNoNetwork()
        } else {
            requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
        }
    }

    override fun setLikeResultData(data: BaseResponse<ArrayList<LikeShareBean>>) {
        requireView().findViewById<RefreshLayout>(R.id.mRefreshLayout).setRefreshing(false)
        // freeData holds only this response. Example: 10 items on page 1 show 10 rows, 5 on page 2
        // make 15, and an empty page 3 calls loadFinish instead.
        freeData = data.data
        if (page == 1) {
            finalFreeData.clear()
            finalFreeData.addAll(freeData)
            setData(finalFreeData)
            if (finalFreeData.size <= 0) {
                requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
            }
        } else {
            if (freeData.size > 0) {
                finalFreeData.addAll(freeData)
                // The !! throws if no page-1 result has created the adapter yet.
                mMDynamicShareAdapter!!.notifyDataSetChanged()
            } else {
                loadFinish()
            }
        }
    }

    /**
     * The contract's share and comment callbacks are left empty, since this fragment only requests
     * the like list.
     */
    override fun setShareResultData(data: BaseResponse<ArrayList<LikeShareBean>>) {}

    override fun setCommentResultData(data: BaseResponse<ArrayList<DynamicCommnetBean>>) {}

    override fun setAddCommentResultData(data: BaseResponse<ArrayList<DynamicCommnetBean.NoteComment>>) {}


    private fun setData(data: ArrayList<LikeShareBean>) {
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = RecyclerView.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.common_recycler).layoutManager = manager
        mMDynamicShareAdapter = MDynamicShareAdapter(R.layout.mine_activity_homepage_dynamic_share_item, data)
        requireView().findViewById<RecyclerView>(R.id.common_recycler).adapter = mMDynamicShareAdapter
        mMDynamicShareAdapter!!.notifyDataSetChanged()
    }


    override fun getLayoutId(): Int =R.layout.common_recycler_layout

    override fun initListener() = Unit


    override fun onClick(v: View) {
    }


}
