/*
 * Shows the user's red-envelope records as a paged list that supports pull-to-refresh and
 * load-more. The flow matches the red-envelope screen: initUI sets up the refresh layout and
 * status view, and getPagedData or startRequest ask the presenter for 10 records per page. The
 * results arrive through setResultData. Page 1 replaces the list and builds a new adapter, while
 * later pages are appended to finalData, the list the adapter holds.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.RedEnvelopeBean
import com.xf.activity.bean.RedEnvelopeRecordBean
import com.xf.activity.mvp.contract.RedEnvelopeRecordContract
import com.xf.activity.mvp.presenter.RedEnvelopeRecordPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.MRedEnvelopRecordAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.base_recycler_layout.*

class MRedEnvelopeRecordActivity : BaseActivity<RedEnvelopeRecordPresenter>(), RedEnvelopeRecordContract.View {
    // The presenter is attached during construction, before any request method can use it.
    init {
        // 创建presenter并绑定视图
        mPresenter = RedEnvelopeRecordPresenter()
        mPresenter?.attachView(this)
    }

    private var mMRedEnvelopRecordAdapter: MRedEnvelopRecordAdapter? = null
    // mData is the latest page only; finalData accumulates all pages and is shared with the
    // adapter, so it is changed in place.
    private var mData: ArrayList<RedEnvelopeRecordBean> = arrayListOf()
    private var finalData: ArrayList<RedEnvelopeRecordBean> = arrayListOf()
    override fun initUI() {
        //初始化标题栏
        bar_title.text = "红包记录"
        //设置刷新控件
        refreshLayout = mRefreshLayout
        //初始化multipleStatusView
        mLayoutStatusView = multipleStatusView
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getRedEnvelopeRecord(SPUtils.getUid(), page, "10")
    }

    override fun startRequest() {
        mPresenter?.getRedEnvelopeRecord(SPUtils.getUid(), page, "10")
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.imageView_back, R.id.back_button -> finish()
        }
    }

    // The loading page appears only when isRefresh() is true, so fetching later pages leaves the
    // list visible.
    override fun showLoading() {
        if (isRefresh()) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        mRefreshLayout.isRefreshing = false
        // Already loaded records stay on screen after a failure; the error or no-network page
        // appears only when the list is empty.
        if (finalData.isNotEmpty()) {
            multipleStatusView?.showContent()
        } else if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    // Left empty, because this screen only uses the record list response.
    override fun setRedResultData(data: BaseResponse<RedEnvelopeBean>) {
    }

    override fun setResultData(data: BaseResponse<ArrayList<RedEnvelopeRecordBean>>) {
        //结束刷新
        mRefreshLayout.isRefreshing = false
        // A null data list is treated as an empty page.
        mData = data.data ?: arrayListOf()
        // 页码等于1则清空finalData里面的数据，否则说明是从第二页开始加载
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size <= 0) {
                multipleStatusView?.showEmpty()
            }
        } else {
            if (mData.size > 0) {
                finalData.addAll(mData)
                mMRedEnvelopRecordAdapter?.notifyDataSetChanged() ?: throw NullPointerException()
            } else {
                loadFinish()
            }
        }
    }


    // Called only for page 1, so each refresh gets a new layout manager and a new adapter wrapped
    // around finalData.
    private fun setData(data: ArrayList<RedEnvelopeRecordBean>) {
        val manager = LinearLayoutManager(mActivity)
        //设置布局管理器,默认vertical
        manager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager = manager
        mMRedEnvelopRecordAdapter = MRedEnvelopRecordAdapter(R.layout.mine_activity_red_envelope_recoed_item, data)
        common_recycler.adapter = mMRedEnvelopRecordAdapter
        mMRedEnvelopRecordAdapter?.notifyDataSetChanged()
    }


    override fun getLayoutId(): Int {
        return R.layout.base_recycler_layout
    }
}
