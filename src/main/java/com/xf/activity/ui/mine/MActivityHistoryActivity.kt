/*
 * Shows the user's activities as a vertical pull-to-refresh list, ten per page, loaded through
 * ActiveManagerPresenter with the stored uid and the fixed argument "2". The presenter's reply
 * arrives in setResultData. A page-1 reply rebuilds the adapter over finalData, and later pages
 * append to finalData and notify that adapter, so page 1 has to load first.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.ActiveManagerBean
import com.xf.activity.mvp.contract.ActiveManagerContract
import com.xf.activity.mvp.presenter.ActiveManagerPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.ActivityManagerAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.base_recycler_layout.*

import java.util.ArrayList

/**
 * 类：历史活动
 */
class MActivityHistoryActivity : BaseActivity<ActiveManagerPresenter>(), ActiveManagerContract.View {

    /**
     * Runs at construction, before initUI, so the presenter is attached before any request is
     * made.
     */
    init {
        mPresenter = ActiveManagerPresenter()
        mPresenter?.attachView(this)
    }

    /*主播活动数据*/
    private lateinit var mData: ArrayList<ActiveManagerBean>
    /*处理之后的数据*/
    private lateinit var finalData: ArrayList<ActiveManagerBean>
    /*主播活动管理*/
    private var mActivityManagerAdapter: ActivityManagerAdapter? = null

    /**
     * Runs after the field declarations, so both lists start empty.
     */
    init {
        mData = arrayListOf()
        finalData = arrayListOf()
    }

    override fun getLayoutId(): Int = R.layout.base_recycler_layout

    override fun initUI() {
        bar_title.text = "历史活动"
        // Stores the status view and refresh layout in the base class fields; BOTH allows pulling
        // from the top and from the bottom.
        mLayoutStatusView = multipleStatusView
        refreshLayout = mRefreshLayout
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)

    }

    /*进入时刷新数据*/
    override fun startRequest() {
        mPresenter?.getActiveManager(SPUtils.uid, "2", page, "10")
    }

    override fun click(v: View) {
        when (v.id) {
            /**后退*/
            R.id.bar_back, R.id.back_button -> finish()
        }
    }

    /*加载中*/
    override fun showLoading() {
        // The full-screen loading view appears only when isRefresh() is true, so a list that is
        // already showing stays visible.
        if (isRefresh()) multipleStatusView?.showLoading()
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // A network error shows the no-network view and any other code shows the generic error
        // view, after the toast in both cases.
        if (errorCode == ErrorStatus.NETWORK_ERROR) multipleStatusView?.showNoNetwork()
        else multipleStatusView?.showError()

    }


    override fun setResultData(data: BaseResponse<ArrayList<ActiveManagerBean>>) {
        // The refresh spinner stops for every reply, including an empty one.
        mRefreshLayout.isRefreshing = false
        mData = data.data
        // For page 1, ten items replace whatever finalData held and a new adapter is built, while
        // zero items switch to the empty view.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size <= 0) {
                multipleStatusView?.showEmpty()
            }
        } else {
            // For later pages, page 2 with ten items makes finalData twenty long, and an empty
            // page calls loadFinish instead.
            if (mData.size > 0) {
                finalData.addAll(mData)
                mActivityManagerAdapter!!.notifyDataSetChanged()
            } else loadFinish()
        }
    }

    /*设置数据*/
    private fun setData(data: ArrayList<ActiveManagerBean>) {
        //设置RecyclerView的方向
        val managerL = LinearLayoutManager(mActivity)
        managerL.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager = managerL
        mActivityManagerAdapter = ActivityManagerAdapter(R.layout.mine_activity_manager_item, data)
        common_recycler.adapter = mActivityManagerAdapter
        mActivityManagerAdapter?.run {
            notifyDataSetChanged()
            //条目响应的事件
            setOnItemClickListener { adapter, view, position ->

            }

        }


    }

    override fun setDelResultData(data: BaseResponse<Any>) {

    }

    /*获取数据*/
    override fun getPagedData(page: Int) {
        // Asks for the requested page with the same arguments as startRequest.
        super.getPagedData(page)
        mPresenter?.getActiveManager(SPUtils.uid, "2", page, "10")
    }

}
