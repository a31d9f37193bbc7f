/*
 * Shows a pull-to-refresh, load-more list of teachers. The base class supplies page and drives
 * startRequest or getPagedData, and both call getTeacherManager with that page. setResultData
 * either rebuilds the list for page 1 or appends to finalData for later pages. An empty later page
 * calls loadFinish. Tapping an item opens the teacher's detail route when the user is logged in.
 */
package com.xf.activity.ui.main

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.TeacherManagerBean
import com.xf.activity.mvp.contract.TeacherManagerContract
import com.xf.activity.mvp.presenter.TeacherManagerPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.TeacherManagerAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.base_recycler_layout.*

class TeacherManagerActivity : BaseActivity<TeacherManagerPresenter>(), TeacherManagerContract.View {


    // Attaches the presenter at construction so the first startRequest can reach it.
    init {
        mPresenter = TeacherManagerPresenter()
        mPresenter?.attachView(this)
    }

    // Filled from the intent extras by TeacherManagerActivity$$ARouter$$Autowired
    @JvmField
    var title: String? = "名师讲堂"
    override fun getLayoutId(): Int {
        return com.xf.activity.R.layout.base_recycler_layout
    }

    // Created only when a page-1 result arrives, in setData.
    private var mTeacherManagerAdapter: TeacherManagerAdapter? = null
    override fun initUI() {
        bar_title.text = title ?: "名师讲堂"
        setRefreshLayout(mRefreshLayout)
        // BOTH enables pull-to-refresh at the top and load-more at the bottom.
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
        setMLayoutStatusView(multipleStatusView)
    }

    // Holds only the most recent page returned.
    private var mData = ArrayList<TeacherManagerBean>()
    // Holds every page loaded so far, and the adapter and item clicks read from it.
    private var finalData = ArrayList<TeacherManagerBean>()

    override fun getPagedData(page: Int) {
        // Calls the base first so it can do its paging work before the request goes out with page.
        super.getPagedData(page)
        mPresenter?.getTeacherManager(page, "10", "2")
    }

    override fun startRequest() {
        mPresenter?.getTeacherManager(page, "10", "2")
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showLoading() {
        // The full-screen loading view appears only on refresh, so a load-more keeps the list
        // visible.
        if (isRefresh()) multipleStatusView?.showLoading()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // Network failures get their own status view, and every other code shows the generic error
        // view.
        if (errorCode == ErrorStatus.NETWORK_ERROR)
            multipleStatusView?.showNoNetwork()
        else
            multipleStatusView?.showError()
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back, R.id.back_button -> finish()
        }
    }

    override fun setResultData(data: BaseResponse<ArrayList<TeacherManagerBean>>) {
        mRefreshLayout.setRefreshing(false) //结束刷新状态
        mData = data.data!!
        // Page 1 replaces the list and shows the empty view when it has 0 items. A later page with
        // 10 items grows finalData, for example from 20 to 30. A later empty page ends loading.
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
                // Non-null here because page 1 always runs setData first.
                mTeacherManagerAdapter!!.notifyDataSetChanged()
            } else {
                loadFinish() //加载完毕
            }
        }
    }

    private fun setData(data: ArrayList<TeacherManagerBean>) {//设置数据
        // Each page-1 result rebuilds both the layout manager and the adapter.
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager = manager
        mTeacherManagerAdapter = TeacherManagerAdapter(com.xf.activity.R.layout.main_activity_teacher_manager_item, data, mRefreshLayout)
        common_recycler.adapter = mTeacherManagerAdapter
        mTeacherManagerAdapter?.notifyDataSetChanged()
        // Index i is taken from finalData, so it matches the tapped row only while finalData is
        // the list shown.
        mTeacherManagerAdapter?.setOnItemClickListener { adapter, view, i ->
            if (SPUtils.isLogin(true)) {
                // Routes to the teacher detail screen with the tapped teacher's tid.
                mARouter.build("/com/TeacherManagerNewActivity")
                        .withString("tid", finalData[i].tid)
                        .navigation()
            }

        }
    }
}
