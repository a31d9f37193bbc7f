/*
 * Lists the user's coupons 10 per page, and opening an item navigates to its detail screen. It is
 * reachable through the ARouter path "/com/MCouponActivity". The presenter is attached at
 * construction and fetches pages for SPUtils.uid, using the base class's page number.
 * setResultData replaces finalData on page 1 and appends to it on later pages. The adapter and the
 * click handler both read finalData.
 */
package com.xf.activity.ui.mine

import com.alibaba.android.arouter.facade.annotation.Route
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.TicketBean
import com.xf.activity.mvp.contract.TicketContract
import com.xf.activity.mvp.presenter.TicketPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.MCouponAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.base_recycler_layout.*

import java.util.ArrayList

@Route(path = "/com/MCouponActivity")
class MCouponActivity : BaseActivity<TicketPresenter>() , TicketContract.View {

    /**
     * Created again on each page-1 result by setData, so it is null until the first page arrives.
     */
    private var mMCouponAdapter: MCouponAdapter?=null
    /**
     * Only the most recent page from the server.
     */
    private var mData: ArrayList<TicketBean> = java.util.ArrayList()
    /**
     * All loaded coupons; the adapter and item clicks both index into this list.
     */
    private var finalData: ArrayList<TicketBean> = java.util.ArrayList()
    init {
        mPresenter = TicketPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        (findViewById<TextView>(R.id.bar_title) as TextView).setText(getString(R.string.m_ticket))
        mLayoutStatusView = multipleStatusView
        refreshLayout = mRefreshLayout
        // BOTTOM enables only pull-up load-more; there is no pull-down refresh on this screen.
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTTOM)
    }

    override fun getLayoutId(): Int {
       return R.layout.base_recycler_layout
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // The page size is sent as the string "10", matching startRequest.
        mPresenter?.getTicket(SPUtils.uid,page,"10")

    }
    override fun startRequest() {
      mPresenter?.getTicket(SPUtils.uid,page,"10")
    }
    override fun click(v: View) {
        when (v.getId()) {
            R.id.back, R.id.back_button -> this@MCouponActivity.finish()
        }
    }

    override fun showLoading() {
        if (isRefresh)
            multipleStatusView?.showLoading();
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent();
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        if (errorCode== ErrorStatus.NETWORK_ERROR)
            multipleStatusView?.showNoNetwork();
        else
            multipleStatusView?.showError();
    }

    override fun setResultData(data: BaseResponse<ArrayList<TicketBean>>) {
        // Stops the refresh indicator before either branch runs.
        mRefreshLayout.isRefreshing=false
        mData=data.data
        if(page==1){
            // Refilled in place because the adapter built in setData keeps a reference to this
            // list.
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size<=0){
                multipleStatusView?.showEmpty()
            }
        }else{
            // An empty later page stops paging through loadFinish; otherwise rows are appended and
            // the list redrawn.
            if (mData.size>0){
                finalData.addAll(mData)
                mMCouponAdapter!!.notifyDataSetChanged()
            }else{
                loadFinish()
            }
        }
    }

    private fun setData(data: java.util.ArrayList<TicketBean>) {
        // Uses the base class's mActivity as the context for the vertical list.
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.setLayoutManager(manager)
        mMCouponAdapter = MCouponAdapter(R.layout.mine_activity_coupon_item, data)
        common_recycler.setAdapter(mMCouponAdapter)
        mMCouponAdapter?.notifyDataSetChanged()
        // The click position indexes finalData, which matches the adapter's rows because the
        // adapter reads that same list. The coupon id is passed to "/com/MCouponDetailActivity"
        // under the key "id".
        mMCouponAdapter?.setOnItemClickListener { _, _, i ->
            mARouter.build("/com/MCouponDetailActivity").withString("id", finalData.get(i).id).navigation()
        }
    }
}
