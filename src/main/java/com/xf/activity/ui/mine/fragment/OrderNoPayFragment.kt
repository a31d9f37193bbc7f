/*
 * Shows a paged list of orders in a RecyclerView and lets the user open, pay or cancel an order.
 * Requests go out through MyOrderPresenter.getMyOrder, from lazyLoad for the first load and from
 * getPagedData for refresh or later pages. Results come back through the MyOrderContract.View
 * callbacks. Page 1 rebuilds the adapter over finalData, and later pages append to that same list.
 * Cancelling records the tapped row in currentPosition, and setCancelResultData removes that row
 * when the server answers.
 */
package com.xf.activity.ui.mine.fragment

import android.app.Dialog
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
import com.xf.activity.view.CustomProgressDialog
import com.xf.activity.view.DialogList
import kotlinx.android.synthetic.main.common_recycler_layout.*

class OrderNoPayFragment : BaseFragment<MyOrderPresenter>(),MyOrderContract.View{
    private var mTitle:String? = null
    private var mMyOrderAdapter:MyOrderAdapter ?= null
    // Holds only the latest page, while finalData is the accumulated list the adapter is bound to,
    // so adding to finalData and notifying the adapter shows new rows.
    private var mData = ArrayList<MyOrderBean>()
    var finalData = ArrayList<MyOrderBean>()
    // Row index of the last child-view click; setCancelResultData reads it to know which row to
    // remove once the cancel response arrives.
    var currentPosition = -1

    companion object {
        /**
         * The bundle is left empty and the title goes straight into the field; the presenter is
         * already attached by init before this returns.
         */
        fun getInstance(title: String): OrderNoPayFragment {
            val fragment = OrderNoPayFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            fragment.mTitle = title
            return fragment
        }
    }

    override fun initListener() {
    }

    override fun initUI() {
        mLayoutStatusView = multipleStatusView
        setRefreshLayout(mRefreshLayout)
    }

    override fun getPagedData(page: Int) {
        // The base call runs before the request so its paging state is set before the presenter is
        // asked for the page.
        super.getPagedData(page)
        mPresenter?.getMyOrder(this.getUid(),"1",page,"10")
    }

    override fun lazyLoad() {
        mPresenter?.getMyOrder(this.getUid(),"1",getPage(),"10")
    }

    // Page 1 replaces everything, for example 3 old rows and 10 new ones leave 10. A later page
    // with rows is appended and notifies; an empty later page calls loadFinish.
    override fun setResultData(data: BaseResponse<ArrayList<MyOrderBean>>) {
        mData = data.data
        if (getPage() == 1){
            finalData.clear()//先清空数据
            finalData.addAll(mData)
            // setData builds a fresh adapter over finalData each time page 1 loads, so listeners
            // are re-registered on it.
            setData(finalData)
            if (finalData.size <= 0){
                multipleStatusView?.showEmpty()
            }
        }else{
            if (mData.size > 0){
                finalData.addAll(mData)
                mMyOrderAdapter?.notifyDataSetChanged()
            }else{
                loadFinish()
            }
        }
    }

    override fun setDetailResultData(data: BaseResponse<MyOrderDetailBean>) {

    }

    // The toast shows whatever the response message is, and the list is changed only when it has
    // rows.
    override fun setCancelResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        if (finalData.isNotEmpty()){
            finalData.remove(finalData[currentPosition])
            mMyOrderAdapter?.notifyItemRemoved(currentPosition)
            // Rebinds the rows that shifted up: with 5 rows and index 2 removed, 4 remain and rows
            // 2 to 3 are refreshed.
            mMyOrderAdapter?.notifyItemRangeChanged(currentPosition,finalData.size-currentPosition)
        }
    }

    private fun setData(data:ArrayList<MyOrderBean>){
        val layoutManager = LinearLayoutManager(mActivity)
        common_recycler.layoutManager = layoutManager
        mMyOrderAdapter = MyOrderAdapter(R.layout.mine_activity_order_item,data)
        common_recycler.adapter = mMyOrderAdapter
        // Clicking the row body opens order details by ordernum; the !! throws if that order has
        // no number.
        mMyOrderAdapter?.setOnItemClickListener { adapter, view, i ->
            mARouter.build("/com/MOrderDetailActivity").withLong("num",finalData[i].ordernum!!).navigation()
        }
        // Child clicks store the row first, so a later cancel response removes the right entry.
        mMyOrderAdapter!!.setOnItemChildClickListener { adapter, view, i ->
            currentPosition = i
            when(view.id){
                R.id.cancel_button ->{
                    DialogList.showCustomizedDialog(mActivity!!,"", "您确认取消该订单吗?", "确认", "取消", object: DialogList.DialogClickListener {
                        override fun confirm(dialog: Dialog?) {
                            dialog?.dismiss()
                        }

                        // Cancellation starts from this callback: isRefresh is cleared so
                        // showLoading leaves the list visible, and a progress dialog shows until
                        // dismissLoading or showError stops it.
                        override fun cancel(dialog: Dialog?) {
                            dialog?.dismiss()
                            isRefresh = false
                            CustomProgressDialog.showLoading(mActivity,"正在取消。。。")
                            mPresenter?.cancelOrder(this@OrderNoPayFragment.getUid(),finalData[i].ordernum.toString())
                        }
                    })
                }
                R.id.pay_button ->{
                    mARouter.build("/com/CoursePayActivity").withString("type","1").navigation()
                }
                R.id.ll_root,R.id.look_text ->{
                    mARouter.build("/com/MOrderDetailActivity").withLong("num",finalData[i].ordernum!!).withString("type","1").navigation()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout
    }

    override fun onClick(v: View?) {
    }

    // The full-page loading view appears only while isRefresh is true, which keeps it hidden
    // during a cancel request.
    override fun showLoading() {
        if (isRefresh){
            multipleStatusView?.showLoading()
        }

    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
        CustomProgressDialog.stopLoading()
    }

    // The error or no-network view replaces the list only when nothing is loaded yet, so a failed
    // later page keeps the rows already shown.
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        CustomProgressDialog.stopLoading()
        if (finalData.isEmpty()){
            if (errorCode == ErrorStatus.NETWORK_ERROR) {
                multipleStatusView?.showNoNetwork()
            } else {
                multipleStatusView?.showError()
            }
        }
    }

    // Runs at construction, so mPresenter is set before any lifecycle callback can call it.
    init {
        mPresenter = MyOrderPresenter()
        mPresenter?.attachView(this)
    }
}
