/*
 * Shows the user's cooperation items as a paged list of 10 per page, with pull-to-refresh and
 * load-more. The presenter is attached at construction. Requests go out from startRequest and from
 * getPagedData, using the base class's page number. setResultData rebuilds the list on page 1 and
 * appends on later pages. finalFreeData is the one list the adapter reads, so it is changed in
 * place and never reassigned.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.CooperationBean
import com.xf.activity.mvp.contract.CooperationContract
import com.xf.activity.mvp.presenter.CooperationPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.MCooperationAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.base_recycler_layout.*

import java.util.ArrayList

class MCooperationNewsActivity :BaseActivity<CooperationPresenter>(), CooperationContract.View {
    private var mMCooperationAdapter: MCooperationAdapter ?=null
    /**
     * Holds only the most recent page from the server.
     */
    private var freeData = ArrayList<CooperationBean>()
    /**
     * Accumulated rows across all loaded pages; the adapter is built over this list.
     */
    private var finalFreeData = ArrayList<CooperationBean>()
    init {
        mPresenter = CooperationPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        (findViewById<TextView>(R.id.bar_title) as TextView).setText(getString(R.string.m_cooperation_news))
        // Gives the refresh layout to the base class, which drives paging through getPagedData.
        refreshLayout=mRefreshLayout
        // BOTH enables pull-down refresh and pull-up load-more.
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
        mLayoutStatusView = multipleStatusView
    }

    override fun getLayoutId(): Int {
       return  R.layout.base_recycler_layout
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getCooperation(SPUtils.uid, page, "10")
    }

    override fun startRequest() {
        // The page comes from the base class, so the first request uses whatever value it starts
        // with.
        mPresenter?.getCooperation(SPUtils.uid,page,"10")
    }

    override fun showLoading() {
        if (isRefresh)
            multipleStatusView?.showLoading()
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

    override fun setResultData(data: BaseResponse<ArrayList<CooperationBean>>) {
        // Stops the spinner for both first and later pages.
        mRefreshLayout.isRefreshing = false
        freeData = data.data
        // Clearing and refilling keeps the same list object the adapter holds.
        if (page == 1) {
            finalFreeData.clear()
            finalFreeData.addAll(freeData)
            setData(finalFreeData)
            // A first page with no rows shows the empty view instead of a blank list.
            if (finalFreeData.size <= 0) {
                multipleStatusView?.showEmpty()
            }
        } else {
            // A later page with rows is appended in place and redrawn. An empty one, e.g. page 3
            // returning 0 items, means there is nothing more to load.
            if (freeData.size > 0) {
                finalFreeData.addAll(freeData)
                mMCooperationAdapter!!.notifyDataSetChanged()
            } else {
                loadFinish()
            }
        }
    }
    /**
     * Builds a new layout manager and adapter each time page 1 arrives, so a refresh starts from a
     * fresh adapter.
     */
    private fun setData(data: ArrayList<CooperationBean>) {
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.setLayoutManager(manager)
        mMCooperationAdapter = MCooperationAdapter(R.layout.mine_activity_homepage_cooperation_item, data)
        common_recycler.setAdapter(mMCooperationAdapter)
        mMCooperationAdapter!!.notifyDataSetChanged()
    }

    override fun click(v: View) {
        when (v.getId()) {
            R.id.back, R.id.back_button -> this@MCooperationNewsActivity.finish()
        }
    }
}
