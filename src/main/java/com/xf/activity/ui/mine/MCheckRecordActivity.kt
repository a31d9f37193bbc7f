/*
 * Shows the ticket-check records as a list that can be pulled from both ends. Requests go to
 * CheckTicketRecordPresenter with the stored uid, the inherited page number and a page size of
 * "10". setResultData treats page 1 as a reload: it refills finalData and builds a fresh adapter
 * over it. Later pages are appended to the same list, and an empty later page calls loadFinish.
 * showLoading, dismissLoading and showError switch multipleStatusView between loading, content,
 * empty, no-network and error states.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.CheckRecordBean
import com.xf.activity.mvp.contract.CheckTicketRecordContract
import com.xf.activity.mvp.presenter.CheckTicketRecordPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.MCheckRecordAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.base_recycler_layout.*

/**
 * desc  验票记录页面
 */
class MCheckRecordActivity : BaseActivity<CheckTicketRecordPresenter>(), CheckTicketRecordContract.View {

    init {
        mPresenter = CheckTicketRecordPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int = R.layout.base_recycler_layout

    override fun initUI() {
        bar_title.text = "验票记录"
        // Hands this layout's refresh view and status view to the fields inherited from
        // BaseActivity.
        refreshLayout = mRefreshLayout
        mLayoutStatusView = multipleStatusView
        //设置上下拉
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
    }

    // Calls the base version first, then requests that page.
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getCheckRecord(SPUtils.getUid(), page, "10")
    }

    override fun startRequest() {
        mPresenter?.getCheckRecord(SPUtils.getUid(), page, "10")
    }

    private var mMCheckRecordAdapter: MCheckRecordAdapter? = null
    // mData holds only the latest response, while finalData accumulates every page and is the list
    // the adapter is built on, so appending to it is enough for the adapter to see new rows.
    private var mData: ArrayList<CheckRecordBean> = ArrayList()
    private var finalData: ArrayList<CheckRecordBean> = ArrayList()
    override fun click(v: View) {
        when (v.id) {
            R.id.back_btn, R.id.back_button ->
                finish()
        }
    }

    // The full-screen loading view appears only when isRefresh is set.
    override fun showLoading() {
        if (isRefresh)
            multipleStatusView?.showLoading()
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()

    }

    // Rows already on screen take priority, so a failed later page keeps the list visible instead
    // of replacing it with an error view.
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        mRefreshLayout.setRefreshing(false)
        if (finalData.isNotEmpty()) {
            multipleStatusView?.showContent()
        } else if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    override fun setResultData(data: BaseResponse<ArrayList<CheckRecordBean>>) {
        mRefreshLayout.setRefreshing(false)
        // The !! throws if the response carries no data.
        mData = data.data!!
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            // The empty view is chosen after the adapter is set, and only for page 1.
            if (finalData.size <= 0) {
                multipleStatusView?.showEmpty()
            }
        } else {
            // For example, a page-2 response with 10 items grows finalData from 10 to 20 rows.
            if (mData.size > 0) {
                finalData.addAll(mData)
                mMCheckRecordAdapter!!.notifyDataSetChanged()
            } else {
                loadFinish()
            }
        }
    }

    //加载设置数据
    private fun setData(data: ArrayList<CheckRecordBean>) {
        // Each page-1 load builds a new layout manager and adapter.
        val mLayoutManager = LinearLayoutManager(mActivity)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager = mLayoutManager
        mMCheckRecordAdapter = MCheckRecordAdapter(R.layout.mine_activity_check_record_item, data)

        common_recycler.adapter = mMCheckRecordAdapter
        mMCheckRecordAdapter?.notifyDataSetChanged()
    }
}
