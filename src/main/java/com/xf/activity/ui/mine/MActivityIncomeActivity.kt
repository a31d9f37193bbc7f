/*
 * Shows the user's activity income records as a vertical pull-to-refresh list, ten per page,
 * loaded through ActiveIncomePresenter with the stored uid. startRequest and getPagedData both
 * send the request, and the reply comes back to setResultData. A page-1 reply replaces finalData
 * and builds a new adapter over it. Later pages append to finalData and notify that adapter, so
 * page 1 must arrive before any later page.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.ActiveIncomeBean
import com.xf.activity.mvp.contract.ActiveIncomeContract
import com.xf.activity.mvp.presenter.ActiveIncomePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.ActivityIncomeAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.base_recycler_layout.*

import java.util.ArrayList

/**
 * 类：活动收益详情
 */
class MActivityIncomeActivity : BaseActivity<ActiveIncomePresenter>(), ActiveIncomeContract.View {

    /**
     * Runs at construction, so the presenter is attached before initUI or any request.
     */
    init {
        mPresenter = ActiveIncomePresenter()
        mPresenter?.attachView(this)
    }

    private lateinit var mData: ArrayList<ActiveIncomeBean>
    private lateinit var finalData: ArrayList<ActiveIncomeBean>
    private var mActivityIncomeAdapter: ActivityIncomeAdapter? = null

    /**
     * Runs after the declarations, so both lists start empty.
     */
    init {
        mData = arrayListOf()
        finalData = arrayListOf()
    }

    override fun getLayoutId(): Int = R.layout.base_recycler_layout

    override fun initUI() {

        bar_title.text = "收益详情"
        mLayoutStatusView = multipleStatusView
        refreshLayout = mRefreshLayout
        // BOTH allows pulling from the top and from the bottom.
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)

    }

    /*进入时刷新数据*/
    override fun startRequest() {
        mPresenter?.getActiveIncome(SPUtils.uid, page, "10")
    }

    override fun click(v: View) {
        when (v.id) {
            /**后退*/
            R.id.bar_back, R.id.back_button -> finish()
        }
    }

    /*加载中*/
    override fun showLoading() {
        // Only a refresh shows the full-screen loading view, and loading more pages keeps the list
        // on screen.
        if (isRefresh()) multipleStatusView?.showLoading()
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // NETWORK_ERROR shows the no-network view, and every other code shows the generic error
        // view.
        if (errorCode == ErrorStatus.NETWORK_ERROR) multipleStatusView?.showNoNetwork()
        else multipleStatusView?.showError()

    }

    override fun setResultData(data: BaseResponse<ArrayList<ActiveIncomeBean>>) {
        // The spinner stops for every reply, including an empty one.
        mRefreshLayout.isRefreshing = false
        mData = data.data
        // For page 1, eight items replace finalData and rebuild the adapter, while zero items show
        // the empty view.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size <= 0) {
                multipleStatusView?.showEmpty()
            }
        } else {
            // For later pages, ten more items after page 1's ten make finalData twenty long, and
            // an empty page calls loadFinish.
            if (mData.size > 0) {
                finalData.addAll(mData)
                mActivityIncomeAdapter!!.notifyDataSetChanged()
            } else loadFinish()
        }

    }

    /*设置数据*/
    private fun setData(data: ArrayList<ActiveIncomeBean>) {
        //设置RecyclerView的方向
        val managerL = LinearLayoutManager(mActivity)
        managerL.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager = managerL
        // A new adapter is created every time page 1 loads.
        mActivityIncomeAdapter = ActivityIncomeAdapter(R.layout.mine_activity_manager_income_item, data)
        common_recycler.adapter = mActivityIncomeAdapter
        mActivityIncomeAdapter?.run {
            notifyDataSetChanged()

        }

    }

    /*获取数据*/
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // Asks for the given page with the same uid and page size as startRequest.
        mPresenter?.getActiveIncome(SPUtils.uid, page, "10")
    }

}
