/*
 * Shows a list of member distribution entries fetched by MemberSpreadPresenter for the current
 * uid, plus a type and a province taken from the launching intent. The presenter calls back into
 * showLoading, dismissLoading, showError and setResultData, and setResultData passes the list to
 * setData, which builds the adapter. Unless type is "2", tapping a row opens this same screen
 * again with type "2" and that row's region as province. The list therefore goes one level deeper
 * and stops there.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.OrientationHelper
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.MemberSpreadBean
import com.xf.activity.mvp.contract.MemberSpreadContract
import com.xf.activity.mvp.presenter.MemberSpreadPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.MMemberSpreadAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.base_recycler_layout.*

class MemberDistributionActivity : BaseActivity<MemberSpreadPresenter>(), MemberSpreadContract.View {
         private var mMMemberSpreadAdapter: MMemberSpreadAdapter? = null
         private var type:String?=null
         private var mData=ArrayList<MemberSpreadBean>()
         // Stays empty when the intent carries no "province" extra, and is sent as it is to the
         // request.
         private var province=""
    init {
        mPresenter=MemberSpreadPresenter()
        mPresenter?.attachView(this)
    }
    override fun initUI() {
        bar_title.text="用户分布"
        mLayoutStatusView = multipleStatusView
        refreshLayout = mRefreshLayout
        // Pull-to-refresh is turned off, so the list loads only through the base class's
        // startRequest call.
        mRefreshLayout.isEnabled = false
        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type")
        }
        if (intent.hasExtra("province")) {
            province = intent.getStringExtra("province").toString()
        }
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back, R.id.back_button -> {
                finish()
            }
        }
    }

    override fun showLoading() {
        // The full-screen loading view appears only for loads that isRefresh() reports as
        // refreshes.
        if (isRefresh()) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()

    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    override fun startRequest() {
        mPresenter?.getMemberSpread(SPUtils.getUid(),type!!,province)
    }

    override fun getLayoutId(): Int {
        return R.layout.base_recycler_layout
    }

    override fun setResultData(data: BaseResponse<ArrayList<MemberSpreadBean>>) {
        mRefreshLayout.isRefreshing = false
        mData=data.data!!
        setData(mData)
        // Data is set before this check, so an empty result still replaces the adapter, and the
        // empty view then covers it.
        if(mData.size<=0){
            multipleStatusView?.showEmpty()
        }
    }

    private fun setData(data: ArrayList<MemberSpreadBean>) {

        // Each result builds a new layout manager and adapter, so earlier rows and any earlier
        // click listener are dropped.
        val layoutManager = LinearLayoutManager(mActivity)
        //设置为垂直布局，这也是默认的
        layoutManager.orientation = OrientationHelper.VERTICAL
        common_recycler.layoutManager = layoutManager
        mMMemberSpreadAdapter = MMemberSpreadAdapter(R.layout.mine_activity_member_item, data)
        common_recycler.adapter = mMMemberSpreadAdapter
        mMMemberSpreadAdapter?.notifyDataSetChanged()
        // At type "2" the rows get no click listener, which ends the drill-down after one step.
        if(type=="2"){
            return
        }
        mMMemberSpreadAdapter?.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                // Reads the row from mData, the list last given by setResultData, which is also
                // the list the adapter shows.
                mARouter.build("/com/MemberDistributionActivity").withString("type","2")
                    .withString("province",mData[position].region).navigation()
            }

        })

    }
}
