/*
 * Lists the user's withdrawal records in pages of 10, with pull-to-refresh and load-more.
 * startRequest and getPagedData both call the presenter with the stored uid and the current page.
 * setResultData then either rebuilds the list for page 1 or appends to it. finalData holds every
 * record loaded so far. showError checks it to decide whether a failure should replace the list.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.WithdrawalNoticeBean
import com.xf.activity.bean.WithdrawalRecordBean
import com.xf.activity.mvp.contract.WithdrawalRecordContract
import com.xf.activity.mvp.presenter.WithdrawalRecordPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.WithdrawalRecordAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils

import kotlinx.android.synthetic.main.base_recycler_layout.*

class MWithdrawalRecordActivity : BaseActivity<WithdrawalRecordPresenter>(), WithdrawalRecordContract.View {

    // Created on each page-1 response; later pages need it to exist already.
    private var mWithdrawalRecordAdapter: WithdrawalRecordAdapter? = null
    // Holds only the most recent page's records.
    private var mData: ArrayList<WithdrawalRecordBean> = ArrayList()
    // The list given to the adapter; later pages are appended to it before notifying.
    private var finalData: ArrayList<WithdrawalRecordBean> = ArrayList()

    init {
        mPresenter = WithdrawalRecordPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        bar_title.text = "提现记录"
        setMLayoutStatusView(multipleStatusView)
        setRefreshLayout(mRefreshLayout)
        // BOTH enables pulling down to refresh and pulling up to load the next page.
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
    }

    // The base class updates its paging state first, then the requested page is fetched with a
    // page size of "10".
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getWithdrawalRecord(SPUtils.uid, page,"10")
    }

    override fun startRequest() {
        mPresenter?.getWithdrawalRecord(SPUtils.uid, getPage(),"10")
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back, R.id.back_button -> {
                finish()
            }
        }
    }

    // The full-page spinner appears only for a refresh, not for load-more.
    override fun showLoading() {
        if (isRefresh()) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    // Once records exist, any failure keeps the list visible; only an empty screen switches to the
    // no-network or error state.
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

    override fun setResultData(data: BaseResponse<ArrayList<WithdrawalRecordBean>>) {
        mRefreshLayout.setRefreshing(false)
        // Assumes data.data is present.
        mData = data.data!!
        // For example, page 1 with 0 items shows the empty state, page 2 with 10 items grows
        // finalData from 10 to 20, and a later page with 0 items calls loadFinish.
        if (getPage() == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size<=0){
                multipleStatusView?.showEmpty()
            }
        } else if (mData.size > 0) {
            finalData.addAll(mData)
            mWithdrawalRecordAdapter!!.notifyDataSetChanged()
        } else {
            loadFinish()
        }
    }

    // Each call builds a new vertical layout manager and adapter, replacing any earlier ones.
    private fun setData(data: ArrayList<WithdrawalRecordBean>) {
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager = manager
        mWithdrawalRecordAdapter = WithdrawalRecordAdapter(
            R.layout.mine_activity_withdrawal_item,
            data
        )
        common_recycler.adapter = mWithdrawalRecordAdapter
        mWithdrawalRecordAdapter?.notifyDataSetChanged()

    }

    override fun getLayoutId(): Int {
        return R.layout.base_recycler_layout
    }

    override fun setNoticeResultData(data: BaseResponse<WithdrawalNoticeBean>) {
    }

}
