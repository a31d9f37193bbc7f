package com.xf.activity.ui.mine

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.TeamManagerBean
import com.xf.activity.mvp.contract.TeamManagerContract
import com.xf.activity.mvp.presenter.TeamManagerPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.TeamManagerAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.view.recyclerview.SpaceItemDecoration
import kotlinx.android.synthetic.main.base_recycler_layout.*

@Route(path = "/com/MTeamManagerActivity")
class MTeamManagerActivity: BaseActivity<TeamManagerPresenter>(), TeamManagerContract.View {

    private var mTeamManagerAdapter:TeamManagerAdapter?=null

    // Holds the rows of the cancel taps whose delete responses have not arrived yet, oldest first.
    // Each delete response takes the oldest of them as the row to drop.
    private var delRows:ArrayList<TeamManagerBean> = arrayListOf()

    private var mData:ArrayList<TeamManagerBean> = arrayListOf()

    private var finalData:ArrayList<TeamManagerBean> = arrayListOf()

    private var spaceDecorationAdded = false

    init {
        mPresenter= TeamManagerPresenter()
        mPresenter?.attachView(this)
    }


    // Page 1 resets the list and the adapter; a non-empty later page is appended; an empty later
    // page ends paging.
    override fun setResultData(data: BaseResponse<ArrayList<TeamManagerBean>>) {
        mRefreshLayout.isRefreshing=false
        mData=data.data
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
                mTeamManagerAdapter!!.notifyDataSetChanged()
            } else {
                loadFinish()
            }
        }
    }

    // On a delete response, the row it was sent for is removed locally instead of reloading the
    // list. After the last row goes, the empty view is shown.
    override fun setDelResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        // This removes the first element equal to the row clicked before the request was sent. A
        // refresh that no longer lists it leaves the list as it is.
        if(delRows.isNotEmpty() && finalData.remove(delRows.removeAt(0))){
            mTeamManagerAdapter?.notifyDataSetChanged()
            if(finalData.isEmpty()){
                multipleStatusView?.showEmpty()
            }
        }
    }

    // This runs on every page-1 response, so the adapter and click listener are rebuilt on each
    // refresh.
    private fun setData(data: ArrayList<TeamManagerBean>) {
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager = manager
        mTeamManagerAdapter= TeamManagerAdapter(R.layout.mine_activity_active_team_manager_item, data)
        common_recycler.adapter = mTeamManagerAdapter
        if (!spaceDecorationAdded) {
            common_recycler.addItemDecoration(SpaceItemDecoration(2,1))
            spaceDecorationAdded = true
        }
        mTeamManagerAdapter?.notifyDataSetChanged()

        mTeamManagerAdapter?.setOnItemChildClickListener { adapter, view, position ->
            delRows.add(finalData[position])
            when(view.id){
                R.id.cancel_text->{
                    // Sends the member id as a string.
                    mPresenter?.delTeamMember(finalData[position].id.toString())
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.base_recycler_layout
    }

    override fun initUI() {
        bar_title.text="团队管理"

        bar_submit.text="添加管理员"

        setMLayoutStatusView(multipleStatusView)

        setRefreshLayout(mRefreshLayout)
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)

    }

    override fun click(v: View) {
        when(v.id){
            R.id.bar_submit ->{
                mARouter.build("/com/MAddManagerActivity").navigation()
            }
            R.id.bar_back, R.id.back_button ->{
                finish()
            }
        }
    }

    override fun startRequest() {
        // Asks for page `page` of this user's team, 10 per page. getPagedData sends the same
        // request.
        mPresenter?.getTeamManager(SPUtils.getUid(),page,"10")
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getTeamManager(SPUtils.getUid(),page,"10")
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
        // A failed request leaves no delete pending, so a later delete response never drops the row
        // of a failed one.
        delRows.clear()
        if(errorCode==ErrorStatus.NETWORK_ERROR){
            multipleStatusView?.showNoNetwork()
        }else{
            multipleStatusView?.showError()
        }
    }


}
