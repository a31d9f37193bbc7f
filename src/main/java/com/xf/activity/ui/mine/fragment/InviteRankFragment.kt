/*
 * Shows a paged ranking list fetched through InvitationPresenter, which is created and attached to
 * the fragment as soon as it is constructed. lazyLoad asks for the first page and getPagedData for
 * later ones. Each answer comes back through setResultData, which either rebuilds the list or
 * appends to it. finalData is the list the adapter displays, so it is changed in place and then
 * notified, while mData only holds the latest page. Loading, error and empty states go to the
 * MultipleStatusView also kept in mLayoutStatusView.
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
import com.xf.activity.bean.InviteBean
import com.xf.activity.mvp.contract.InvitationContract
import com.xf.activity.mvp.presenter.InvitationPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.InviteRankAdapter
import com.xf.activity.util.ToastUtils

/**
 * <pre>
 * @desc : 排行榜
 * </pre>
 */
class InviteRankFragment : BaseFragment<InvitationPresenter>(), InvitationContract.View {

    companion object {
        /**
         * The title is kept only in the mTitle field; the arguments Bundle set here stays empty.
         */
        fun getInstance(title: String): InviteRankFragment {
            val sf = InviteRankFragment()
            sf.arguments = Bundle()
            sf.mTitle = title
            return sf
        }
    }

    private var mInviteShareAdapter: InviteRankAdapter? = null
    private var mData: ArrayList<InviteBean.Data> = arrayListOf()
    private var finalData: ArrayList<InviteBean.Data> = arrayListOf()
    private var mTitle: String? = null

    init {
        mPresenter = InvitationPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        refreshLayout = requireView().findViewById(R.id.mRefreshLayout)

        requireView().findViewById<RefreshLayout>(R.id.mRefreshLayout).setDirection(RefreshLayoutDirection.BOTTOM)
        mLayoutStatusView = requireView().findViewById(R.id.multipleStatusView)
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // Here page is the parameter, not the base-class field that lazyLoad and setResultData
        // read.
        mPresenter?.getInvitation(uid, "1", page, "10")
    }
    override fun lazyLoad() {
        mPresenter?.getInvitation(uid, "1", page, "10")
    }

    override fun showLoading() {
        // The full-screen loading view appears only for a refresh, so loading a further page
        // leaves the current list visible.
        if (isRefresh) {
            requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
        }
    }

    override fun dismissLoading() {
        requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()

    }

    override fun showError(errorMsg: String, errorCode: Int) {
        requireView().findViewById<RefreshLayout>(R.id.mRefreshLayout)?.setRefreshing(false)
        ToastUtils.showCustomToast(errorMsg)
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showNoNetwork()
        } else {
            requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
        }
    }

    override fun setResultData(data: BaseResponse<InviteBean>) {
        requireView().findViewById<RefreshLayout>(R.id.mRefreshLayout)?.setRefreshing(false)
        // Throws if the response carries no listData. Example: page 1 with 10 items leaves 10
        // rows, page 2 with 4 makes 14, and an empty page 3 calls loadFinish(false) and adds
        // nothing.
        mData = data.data.listData!!
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            // setData wraps finalData itself in the adapter, so later addAll calls on that same
            // list reach the screen once notifyDataSetChanged runs.
            setData(finalData)
            if (finalData.size == 0) {
                mLayoutStatusView?.showEmpty()
            }
        } else {
            if (mData.size > 0) {
                finalData.addAll(mData)
                mInviteShareAdapter?.notifyDataSetChanged()
            } else {
                loadFinish(false)
            }
        }
    }

    private fun setData(fData: ArrayList<InviteBean.Data>) {
        // Each first page creates a new layout manager and adapter, and the old ones are dropped.
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = RecyclerView.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.common_recycler).layoutManager = manager
        mInviteShareAdapter = InviteRankAdapter(R.layout.mine_activity_invite_rank_item, fData)
        requireView().findViewById<RecyclerView>(R.id.common_recycler).adapter = mInviteShareAdapter
        mInviteShareAdapter?.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int =R.layout.common_recycler_layout

    override fun initListener() = Unit

    override fun onClick(v: View) {
    }

}
