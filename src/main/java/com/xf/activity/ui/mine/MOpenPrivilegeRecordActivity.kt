/*
 * Lists a member's privilege-opening records, ten per request, in a list that can be refreshed
 * from the top and extended from the bottom. startRequest and getPagedData both ask the presenter
 * for the current page. setRecordResultData then either rebuilds the list for page 1 or appends a
 * later page to the rows already shown. finalData keeps the accumulated rows and is the same list
 * the adapter displays.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.OpenPrivilegeBean
import com.xf.activity.bean.PrivilegeBean
import com.xf.activity.mvp.contract.PrivilegePageContract
import com.xf.activity.mvp.presenter.PrivilegePagePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.MOpenPrivilegeRecordAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.base_recycler_layout.*

/**
 *  开通特权记录
 */

class MOpenPrivilegeRecordActivity : BaseActivity<PrivilegePagePresenter>(), PrivilegePageContract.View {

    // mData holds only the latest response. finalData accumulates across pages and is handed to
    // the adapter, so appending to it and notifying shows new rows.
    private var mData:ArrayList<OpenPrivilegeBean> = ArrayList()
    private var finalData:ArrayList<OpenPrivilegeBean> = ArrayList()
    private var mAdapter: MOpenPrivilegeRecordAdapter?=null
    init {
        mPresenter = PrivilegePagePresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.base_recycler_layout
    }

    override fun initUI() {
        bar_title.text = "记录"
        mLayoutStatusView = multipleStatusView
        // Hands the status view and refresh layout to the base class. BOTH enables pull-down and
        // pull-up.
        refreshLayout = mRefreshLayout
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // Page size is sent as the string "10".
        mPresenter?.getPrivilegeRecord(SPUtils.getUid(),page,"10")
    }
    override fun startRequest() {
        mPresenter?.getPrivilegeRecord(SPUtils.getUid(),page,"10")
    }

    override fun click(v: View) {
        if (v.id == R.id.bar_back || v.id == R.id.back_button) {
            finish()
        }
    }

    override fun showLoading() {
        // The full-screen loading view is used only during a refresh, not while loading more.
        if (isRefresh) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // A network error shows the no-network view, and any other code shows the generic error
        // view.
        if (errorCode==ErrorStatus.NETWORK_ERROR){
            multipleStatusView?.showNoNetwork()
        }else{
            multipleStatusView?.showError()
        }
    }

    override fun setOpenResultData(data: BaseResponse<Any>) {

    }
    override fun setResultData(data: BaseResponse<PrivilegeBean>) {

    }
    override fun setRecordResultData(data: BaseResponse<ArrayList<OpenPrivilegeBean>>) {
        mRefreshLayout.isRefreshing=false
        mData=data.data!!
        // Page 1 clears before adding, so a refresh replaces the old rows instead of duplicating
        // them.
        if (page==1){
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size<=0){
                multipleStatusView?.showEmpty()
            }
        }else{
            if (mData.size>0){
                finalData.addAll(mData)
                // Relies on page 1 having already built mAdapter through setData.
                mAdapter!!.notifyDataSetChanged()
            }else{
                // An empty later page is treated as the end of the list.
                loadFinish()
            }
        }
    }

    // A new layout manager and adapter are created each time page 1 arrives.
    private fun setData (data: ArrayList<OpenPrivilegeBean>) {
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager=manager
        mAdapter =MOpenPrivilegeRecordAdapter(R.layout.mine_activity_open_privilege_record_item, data)
        common_recycler.adapter = mAdapter
        mAdapter?.notifyDataSetChanged()

    }
}
