/*
 * Shows a paged list of orders in a RecyclerView, fetched through MyOrderPresenter with the status
 * argument "3". The presenter is created and attached at construction. lazyLoad and getPagedData
 * send the requests, and setResultData takes the results: it rebuilds the list on page 1 and
 * appends to it on later pages. finalData is the one list shared by the adapter, the row click
 * handler and showError.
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

class OrderAlreadyCancelFragment : BaseFragment<MyOrderPresenter>(), MyOrderContract.View {


    private var mTitle: String? = null

    companion object {

        /**
         * Gives the fragment an empty arguments Bundle and keeps the title only in the field, not
         * in the Bundle.
         */
        fun getInstance(title: String): OrderAlreadyCancelFragment {
            val sf = OrderAlreadyCancelFragment()
            sf.arguments = Bundle()
            sf.mTitle = title
            return sf
        }

    }

    // Runs at construction, so the presenter exists before any load callback uses it.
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

    // Calls the base version first, then requests that page with the same "3" and "10" arguments
    // as lazyLoad.
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getMyOrder(uid, "3", page, "10")
    }

    override fun lazyLoad() {
        mPresenter?.getMyOrder(uid, "3", page, "10")

    }

    private var mData: ArrayList<MyOrderBean> = arrayListOf()
    private var finalData: ArrayList<MyOrderBean> = arrayListOf()


    // For example, 10 rows on page 1 and 10 on page 2 give 20 rows in one adapter. An empty later
    // page calls loadFinish and leaves the list unchanged.
    override fun setResultData(data: BaseResponse<ArrayList<MyOrderBean>>) {
        mData = data.data
        if (page == 1) {
            // Clears in place rather than reassigning, so the adapter and click handler keep
            // pointing at this same list.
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

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout
    }

    private fun setData(data: ArrayList<MyOrderBean>) {
        val layoutManager: LinearLayoutManager?
        layoutManager = LinearLayoutManager(mActivity)
        common_recycler.layoutManager = layoutManager
        mMyOrderAdapter = MyOrderAdapter(R.layout.mine_activity_order_item, data)
        common_recycler.adapter = mMyOrderAdapter
        // Indexes finalData by the clicked position, which lines up because the adapter wraps that
        // same list.
        mMyOrderAdapter?.setOnItemClickListener { _, _, position ->
            mARouter.build("/com/MOrderDetailActivity")
                    .withLong("num", finalData[position].ordernum!!)
                    .navigation()
        }


    }


    override fun showLoading() {
        if (isRefresh)
            multipleStatusView?.showLoading()
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    // The toast always appears. The full-screen error shows only when nothing is loaded, so a
    // failed later page keeps the existing rows.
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
