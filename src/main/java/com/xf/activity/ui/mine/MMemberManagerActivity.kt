/*
 * Shows a paged list of enterprise staff accounts fetched through EnterpriseAccountPresenter with
 * the stored uid and a page size of "10", and puts the reported comNum in the title. Each reply's
 * rows land in mData. finalData accumulates all pages and is the same list instance the adapter
 * displays. A reload from page 1 happens on a RefreshActivityEvent naming this class, or in
 * onStart when the stored "refStaff" flag is "true". EventBus registration starts in initUI and
 * ends in onDestroy. Row taps open staff details, and the submit button opens the add-staff
 * screen.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.EnterpriseAccountBean
import com.xf.activity.bean.event.RefreshActivityEvent
import com.xf.activity.mvp.contract.EnterpriseAccountContract
import com.xf.activity.mvp.presenter.EnterpriseAccountPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.AccountManagerAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils

import kotlinx.android.synthetic.main.base_recycler_layout.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MMemberManagerActivity : BaseActivity<EnterpriseAccountPresenter>(),EnterpriseAccountContract.View{

    /**
     * Holds only the rows of the latest response. The accumulated list is kept in finalData.
     */
    private var mData: ArrayList<EnterpriseAccountBean.ComData> = java.util.ArrayList()
    private var mAccountManagerAdapter: AccountManagerAdapter? = null
    /**
     * Passed to the adapter itself, so addAll followed by notifyDataSetChanged shows new pages
     * without rebuilding the adapter.
     */
    private var finalData: ArrayList<EnterpriseAccountBean.ComData> = java.util.ArrayList()
    override fun initUI() {
        EventBus.getDefault().register(this)
        findViewById<TextView>(R.id.bar_title).text = "员工管理(0)"
        findViewById<TextView>(R.id.bar_submit).text = "添加子账号"
        refreshLayout = mRefreshLayout
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
        mLayoutStatusView = multipleStatusView
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshActivityEvent){
        // Only events whose className equals this class's simple name trigger a reload; events for
        // other screens are ignored.
        if (event.className.equals(javaClass.simpleName)){
            setPage(1)
            startRequest()
        }
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getEnterpriseAccount( SPUtils.getUid(), page, "10")
    }

    override fun startRequest() {
        mPresenter?.getEnterpriseAccount( SPUtils.getUid(), getPage(), "10")
    }

    override fun onStart() {
        super.onStart()
        // A stored "refStaff" flag of "true" reloads the list from page 1 when the screen becomes
        // visible. It is reset to "false" so the reload happens once per flag set.
        if (getData("refStaff").equals("true")){
            setRefresh(false)
            setPage(1)
            mPresenter?.getEnterpriseAccount( SPUtils.getUid(), getPage(), "10")
            saveData("refStaff","false")
        }
    }

    override fun showLoading() {
        if (isRefresh())
            multipleStatusView?.showLoading()
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        mRefreshLayout.isRefreshing = false
        // If rows are already loaded, the list stays visible after an error; the no-network or
        // error view replaces it only when nothing has been loaded.
        if (finalData.isNotEmpty()) {
            multipleStatusView?.showContent()
        } else if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    override fun setResultData(data: BaseResponse<EnterpriseAccountBean>) {
        mRefreshLayout.isRefreshing = false
        // The title count comes from comNum, not from the number of rows loaded so far.
        findViewById<TextView>(R.id.bar_title).text = "员工管理(${data.data.comNum})"
        mData = data.data.comData!!
        if (getPage() == 1) {
            // Page 1 clears and refills finalData, then rebuilds the adapter. The empty view is
            // shown after the adapter is set when the first page has no rows.
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size <= 0) {
                multipleStatusView?.showEmpty()
            }
        } else {
            if (mData.size > 0) {
                // For example, a page-1 reply of 10 rows followed by a page-2 reply of 4 rows
                // leaves 14 rows in finalData.
                finalData.addAll(mData)
                mAccountManagerAdapter!!.notifyDataSetChanged()
            } else {
                // An empty later page ends paging and leaves the shown list as it is.
                loadFinish()
            }
        }
    }

    private fun setData(data: ArrayList<EnterpriseAccountBean.ComData>){
        val linearLayoutManager = LinearLayoutManager(mActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager = linearLayoutManager
        // A new layout manager and adapter are built on every page-1 result, so a refresh fully
        // replaces the previous ones.
        mAccountManagerAdapter = AccountManagerAdapter(R.layout.mine_activity_account_manager_item, data, mRefreshLayout)
        common_recycler.adapter = mAccountManagerAdapter
        mAccountManagerAdapter?.notifyDataSetChanged()
        mAccountManagerAdapter?.setOnItemClickListener { adapter, view, i->
            getMARouter().build("/com/MStaffDetailActivity")
                    .withString("id",finalData[i].id)
                    .navigation()
        }
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back, R.id.back_button -> {
                finish()
            }
            R.id.bar_submit -> {
                getMARouter().build("/com/MStaffAddActivity").navigation()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the registration in initUI, so no events reach the
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.base_recycler_layout
    }

    init {
        mPresenter = EnterpriseAccountPresenter()
        mPresenter?.attachView(this)
    }
}
