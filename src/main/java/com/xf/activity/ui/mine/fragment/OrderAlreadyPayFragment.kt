/*
 * Shows a paged list of orders in a RecyclerView, fetched through MyOrderPresenter with the status
 * argument "2". The presenter is attached at construction. lazyLoad and getPagedData send the
 * requests, and setResultData receives the results. Page 1 clears finalData, refills it and builds
 * a new adapter over it. Later pages append to finalData and notify that adapter. Tapping a row or
 * its look_text child opens the order detail route with that row's order number.
 */
package com.xf.activity.ui.mine.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.MyOrderBean
import com.xf.activity.bean.MyOrderDetailBean
import com.xf.activity.mvp.contract.MyOrderContract
import com.xf.activity.mvp.presenter.MyOrderPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.mine.adapter.MyOrderAdapter
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.common_recycler_layout.*

class OrderAlreadyPayFragment : BaseFragment<MyOrderPresenter>(), MyOrderContract.View {

    private var mTitle: String? = null

    companion object {

        /**
         * Leaves the arguments Bundle empty; the title lives only in the field.
         */
        fun getInstance(title: String): OrderAlreadyPayFragment {
            val sf = OrderAlreadyPayFragment()
            sf.arguments = Bundle()
            sf.mTitle = title
            return sf
        }

    }

    // Creates and attaches the presenter in the initializer, so it is ready before lazyLoad or
    // getPagedData runs.
    init {
        mPresenter = MyOrderPresenter()
        mPresenter?.attachView(this)
    }


    private var mMyOrderAdapter: MyOrderAdapter? = null

    override fun initUI() {
        mLayoutStatusView = multipleStatusView
        refreshLayout = mRefreshLayout
    }

    override fun initListener() {

    }

    // Runs the base paging step before requesting that page from the presenter.
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getMyOrder(uid, "2", page, "10")
    }

    override fun lazyLoad() {
        mPresenter?.getMyOrder(uid, "2", page, "10")

    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout
    }

    private var mData: ArrayList<MyOrderBean> = arrayListOf()
    private var finalData: ArrayList<MyOrderBean> = arrayListOf()

    // mData holds only the latest response page, while finalData accumulates every page. An empty
    // response on page 1 shows the empty state; an empty response on a later page calls
    // loadFinish.
    override fun setResultData(data: BaseResponse<ArrayList<MyOrderBean>>) {
        mData = data.data
        if (page == 1) {
            // Cleared in place, not replaced, because the adapter and both click handlers read
            // this exact list.
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size <= 0) {
                multipleStatusView?.showEmpty()
            }
        } else {
            if (mData.size > 0) {
                finalData.addAll(mData)
                mMyOrderAdapter?.notifyDataSetChanged()
            } else {
                loadFinish()
            }
        }
    }

    // Called only for page 1. It rebuilds the layout manager and adapter over the given list,
    // replacing any earlier adapter and its listeners.
    private fun setData(data: ArrayList<MyOrderBean>) {
        val layoutManager: LinearLayoutManager?
        layoutManager = LinearLayoutManager(mActivity)
        common_recycler.layoutManager = layoutManager
        mMyOrderAdapter = MyOrderAdapter(R.layout.mine_activity_order_item, data)
        common_recycler.adapter = mMyOrderAdapter
        mMyOrderAdapter?.setOnItemClickListener { _, _, position ->
            mARouter.build("/com/MOrderDetailActivity")
                    .withLong("num", finalData[position].ordernum!!)
                    .navigation()
        }
        // Child clicks are told apart by view id. Only look_text is handled, and it goes to the
        // same detail route as a whole-row tap.
        mMyOrderAdapter!!.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.look_text -> {
                    mARouter.build("/com/MOrderDetailActivity")
                            .withLong("num", finalData[position].ordernum!!)
                            .navigation()
                }
            }
        }
    }

    override fun showLoading() {
        if (isRefresh)
            multipleStatusView?.showLoading()
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    // Surfaces errors as a toast every time. The status view switches to no-network or error only
    // while finalData is empty, so rows already shown stay visible.
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)

        //列表为空时才显示错误界面
        if (finalData.isEmpty()) {
            if (errorCode == ErrorStatus.NETWORK_ERROR) {
                multipleStatusView?.showNoNetwork()
            } else {
                multipleStatusView?.showError()
            }
        }

    }

    override fun onClick(v: View?) {

    }


    override fun setCancelResultData(data: BaseResponse<Any>) {

    }

    override fun setDetailResultData(data: BaseResponse<MyOrderDetailBean>) {

    }
}
