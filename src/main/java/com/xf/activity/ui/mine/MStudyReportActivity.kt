/*
 * Shows the current user's study reports as a paged list that can be pulled down to refresh or
 * pushed up to load more, and opens a report's detail when a row is tapped. The presenter is
 * created and attached when the object is built. startRequest and getPagedData ask it for a page
 * of ten, and it answers through setResultData. Page one rebuilds the adapter over finalData, and
 * later pages append to that same list, so finalData is exactly what the adapter shows. Row taps
 * read finalData to pick the report id passed to the detail screen.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.StudyReportBean
import com.xf.activity.mvp.contract.StudyReportContract
import com.xf.activity.mvp.presenter.StudyReportPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.StudyReportAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.base_recycler_layout.*

@Route(path = "/com/MStudyReportActivity")
class MStudyReportActivity: BaseActivity<StudyReportPresenter>(), StudyReportContract.View {



    // Created when the page-one response arrives; later pages use it with !!, so page one must be
    // answered first.
    private var mStudyReportAdapter:StudyReportAdapter?=null

    // Holds only the last page received and is replaced by each response.
    private var mData:ArrayList<StudyReportBean> = arrayListOf()

    // Every row loaded so far; the adapter holds this same list, so changes to it appear after a
    // notify.
    private var finalData:ArrayList<StudyReportBean> = arrayListOf()

    init {
        mPresenter= StudyReportPresenter()
        mPresenter?.attachView(this)
    }

    // Example: page 1 with 3 items shows those 3; page 2 with 10 items makes 13; a later empty
    // page calls loadFinish and leaves 13.
    override fun setResultData(data: BaseResponse<ArrayList<StudyReportBean>>) {
        mRefreshLayout.isRefreshing=false
        mData=data.data!!
        if(page==1){
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if(finalData.size<=0){
                multipleStatusView?.showEmpty()
            }
        }else{
            if (mData.isNotEmpty()) {
                finalData.addAll(mData)
                mStudyReportAdapter!!.notifyDataSetChanged()
            } else {
                loadFinish()
            }
        }
    }

    override fun setDetailResultData(data: BaseResponse<StudyReportBean>) {

    }

    // The click listener reads finalData when the tap happens, so rows appended by later pages
    // still map to their own report ids.
    private fun setData(data: ArrayList<StudyReportBean>) {
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager = manager
        mStudyReportAdapter= StudyReportAdapter(R.layout.mine_activity_study_report_item, data)
        common_recycler.adapter = mStudyReportAdapter
        mStudyReportAdapter?.notifyDataSetChanged()

        mStudyReportAdapter?.setOnItemClickListener { adapter, view, position ->
            mARouter.build("/com/MStudyReportDetailActivity").withString("id",finalData[position].id).navigation()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.base_recycler_layout
    }

    override fun initUI() {
        bar_title.text="学习汇报"
        setRefreshLayout(mRefreshLayout)
        // BOTH turns on pull-down refresh and pull-up loading of further pages.
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
        setMLayoutStatusView(multipleStatusView)
    }

    override fun click(v: View) {
        when(v.id){
            R.id.bar_back, R.id.back_button ->{
                finish()
            }
        }
    }

    override fun startRequest() {
        // The page size is sent as the text "10"; the page number comes from the base class.
        mPresenter?.getStudyReport(SPUtils.getUid(),page,"10")
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getStudyReport(SPUtils.getUid(),page,"10")
    }

    override fun showLoading() {
        if(isRefresh){
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        if(errorCode==ErrorStatus.NETWORK_ERROR){
            multipleStatusView?.showNoNetwork()
        }else{
            multipleStatusView?.showError()
        }
    }

}
