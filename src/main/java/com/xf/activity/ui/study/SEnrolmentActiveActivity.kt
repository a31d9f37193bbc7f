/*
 * Shows a paged list of enrolled activities, ten per request, in a pull-to-refresh recycler. Pages
 * come from getEnrolmentActive, through startRequest for the first load and getPagedData
 * afterwards, and setResultData builds finalData from them: page 1 replaces it and builds a new
 * adapter, later pages append to it. Tapping a row, when logged in, opens the coupon detail page
 * with that row's oid and tr_id.
 */
package com.xf.activity.ui.study

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.EnrolmentActiveBean
import com.xf.activity.mvp.contract.EnrolmentActiveContract
import com.xf.activity.mvp.presenter.EnrolmentActivePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.study.adapter.EnrolmentActiveAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.base_recycler_layout.*

class SEnrolmentActiveActivity : BaseActivity<EnrolmentActivePresenter>(),
    EnrolmentActiveContract.View {
    private var mEnrolmentActiveAdapter: EnrolmentActiveAdapter? = null
    // mData holds only the latest page; finalData holds every page loaded so far and is the list
    // given to the adapter and read by item clicks.
    private var mData: ArrayList<EnrolmentActiveBean> = arrayListOf()
    private var finalData: ArrayList<EnrolmentActiveBean> = arrayListOf()
    init {
        mPresenter = EnrolmentActivePresenter()
        mPresenter?.attachView(this)
    }
    override fun getLayoutId(): Int {
        return R.layout.base_recycler_layout
    }

    override fun initUI() {
        val barTitle: TextView =findViewById(R.id.bar_title)
        barTitle.text = "报名活动"
        setRefreshLayout(mRefreshLayout)
        // Shows the refresh spinner at once; setResultData turns it off.
        mRefreshLayout.isRefreshing=true
        mLayoutStatusView=multipleStatusView
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getEnrolmentActive(SPUtils.getUid(), page, "10")
    }

    override fun startRequest() {
        //第一次刷新数据
        mPresenter?.getEnrolmentActive(SPUtils.getUid(), page, "10")
    }

    override fun click(v: View) {
       when(v.id){
           R.id.back_layout, R.id.back_button->{//返回
               finish()
           }
       }
    }


    override fun showLoading() {
        // The full-screen loading view is used only on refresh, so loading more keeps the current
        // rows in view.
        if (isRefresh()) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // Network errors show the no-network view; every other code shows the generic error view.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    override fun setResultData(data: BaseResponse<ArrayList<EnrolmentActiveBean>>) {
        mRefreshLayout.setRefreshing(false);
        mData=data.data
        // E.g. page 1 with 10 rows replaces finalData; a later page with 0 rows calls loadFinish
        // to end load-more while keeping the rows already shown.
        if (getPage() == 1){//第一页
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.isEmpty()){
                multipleStatusView?.showEmpty()
            }
        }else{
            if (mData.size > 0) {//有数据
                finalData.addAll(mData)
            } else {//没有数据
                //显示无更多数据
                loadFinish()
            }
            mEnrolmentActiveAdapter?.notifyDataSetChanged()
        }

    }

    private fun setData(mData:ArrayList<EnrolmentActiveBean>) {
        // Runs for each page-1 result, replacing the layout manager, adapter and click listener.
        common_recycler.layoutManager = LinearLayoutManager(this)
        mEnrolmentActiveAdapter =
            EnrolmentActiveAdapter(R.layout.study_activity_enrolment_active_item, mData)
        common_recycler.adapter = mEnrolmentActiveAdapter
        mEnrolmentActiveAdapter?.notifyDataSetChanged()
        mEnrolmentActiveAdapter?.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                // isLogin(true) gates navigation, and the row index is looked up in finalData, the
                // list the adapter was built from.
                if (SPUtils.isLogin(true)){//判断登录状态
                    getMARouter().build("/com/MCouponDetailActivity")//优惠券详情
                            .withString("id", finalData.get(i).oid)
                            .withString("tr_id", finalData.get(i).tr_id)
                            .navigation()
                }
            }
        })
    }

}
