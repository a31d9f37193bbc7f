/*
 * Lists one member's purchase records in a refreshable, load-more list, ten rows per request.
 * lazyLoad and getPagedData ask the presenter for a page, and setBuyResultData receives it.
 * finalData holds every loaded row: a page-1 result replaces it and builds a new adapter over it,
 * while later pages append to the same list and notify that adapter. The other callbacks of the
 * shared contract are left empty here.
 */
package com.xf.activity.ui.mine.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.FollowUpRecordBean
import com.xf.activity.bean.MemberBuyInfoBean
import com.xf.activity.bean.MemberHeaderBean
import com.xf.activity.bean.MemberInfoBean
import com.xf.activity.mvp.contract.MemberDetailContract
import com.xf.activity.mvp.presenter.MemberDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.BuyStatusAdapter
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.common_recycler_layout.*

/**
 * describe: 购买状态 fragment
 */
class BuyStatusFragment : BaseFragment<MemberDetailPresenter>(), MemberDetailContract.View {
    // Holds the rows of the most recent response only; finalData is the accumulated list that the
    // adapter displays.
    private var mData = ArrayList<MemberBuyInfoBean>()
    private var finalData = ArrayList<MemberBuyInfoBean>()
    private var mBuyStatusAdapter: BuyStatusAdapter? = null
    private var mTitle: String? = null

    init {
        setMPresenter(MemberDetailPresenter())
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout
    }

    override fun initUI() {
        setRefreshLayout(mRefreshLayout)
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
        mLayoutStatusView = multipleStatusView
    }

    override fun initListener() {

    }
    override fun lazyLoad() {
        mPresenter?.getMemberBuyInfo(getData("be_id"), page, "10")
    }


    override fun onClick(v: View?) {

    }

    override fun showLoading() {
        // The full-screen loading state appears only on refresh, so loading more keeps the list
        // visible.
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
        // Rows already shown stay visible on error; the network or generic error page is used only
        // when nothing has loaded.
        if (finalData.isNotEmpty()) {
            multipleStatusView?.showContent()
        } else if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    override fun setResultData(data: BaseResponse<MemberHeaderBean>) {

    }

    override fun setInfoResultData(data: BaseResponse<MemberInfoBean>) {

    }

    override fun setBuyResultData(data: BaseResponse<ArrayList<MemberBuyInfoBean>>) {
        mRefreshLayout.isRefreshing = false
        mData = data.data!!
        // Page 1 means a refresh or the first load: old rows are dropped, the adapter is rebuilt,
        // and an empty result shows the empty page.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size <= 0) {
                multipleStatusView?.showEmpty()
            }
        } else {
            // Later pages append into the list the adapter already holds, which is why a notify is
            // enough; an empty page ends loading more through loadFinish.
            if (mData.size > 0) {
                finalData.addAll(mData)
                // Requires an earlier page-1 result to have created the adapter.
                mBuyStatusAdapter!!.notifyDataSetChanged()
            } else {
                loadFinish()
            }
        }
    }

    override fun setFollowResultData(data: BaseResponse<ArrayList<FollowUpRecordBean>>) {

    }

    override fun setCallResultData(data: BaseResponse<Any>) {

    }

    // Called on every page-1 result, so the layout manager and adapter are recreated on each
    // refresh.
    private fun setData(data: ArrayList<MemberBuyInfoBean>) {
        val linearLayoutManager = LinearLayoutManager(mActivity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        common_recycler.layoutManager = linearLayoutManager
        mBuyStatusAdapter = BuyStatusAdapter(R.layout.mine_activity_buy_status_item, data)
        common_recycler.adapter = mBuyStatusAdapter
        mBuyStatusAdapter?.notifyDataSetChanged()
    }

    override fun getPagedData(page: Int) {
        // Base handling runs first, then the request uses the page number passed in.
        super.getPagedData(page)
        mPresenter?.getMemberBuyInfo(getData("be_id"), page, "10")
    }

    companion object {

        /**
         * The title is kept in a field, and an empty Bundle is set as the arguments; nothing else
         * is stored in them.
         */
        fun getInstance(title: String?): BuyStatusFragment {
            val fragment = BuyStatusFragment()
            fragment.arguments = Bundle()
            fragment.mTitle = title
            return fragment
        }
    }
}
