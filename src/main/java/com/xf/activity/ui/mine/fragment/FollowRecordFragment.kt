/*
 * Shows a member's follow-up records as a paged list grouped under sticky day headers. Records for
 * the "be_id" value from getData are requested through the presenter: first in lazyLoad, then per
 * page in getPagedData, and again from page 1 in onStart when the saved "refMemberRecord" flag is
 * "true". setFollowResultData takes each page. Page 1 replaces finalData and rebinds the adapter
 * and decoration through setData, later pages are appended, and an empty later page ends loading.
 * The header decoration reads day values straight from the adapter's data.
 */
package com.xf.activity.ui.mine.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.gavin.com.library.PowerfulStickyDecoration
import com.gavin.com.library.listener.PowerGroupListener
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.FollowUpRecordBean
import com.xf.activity.bean.MemberBuyInfoBean
import com.xf.activity.bean.MemberHeaderBean
import com.xf.activity.bean.MemberInfoBean
import com.xf.activity.mvp.contract.MemberDetailContract
import com.xf.activity.mvp.presenter.MemberDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.FollowRecordAdapter
import com.xf.activity.util.LogUtil
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.mine_activity_follow_recoed.*

class FollowRecordFragment : BaseFragment<MemberDetailPresenter>(), MemberDetailContract.View{
    private var mTitle: String? = null

    companion object {
        fun getInstance(title: String?, flag: String): FollowRecordFragment {
            val fragment = FollowRecordFragment()
            fragment.arguments = Bundle()
            fragment.mTitle = title
            fragment.mFlag = flag
            return fragment
        }
    }

    private var mFollowRecordAdapter: FollowRecordAdapter? = null
    // Holds only the most recently received page.
    private var mData = ArrayList<FollowUpRecordBean>()
    // Accumulates every loaded page; it is the list handed to the adapter in setData, and later
    // pages are appended to it before the adapter is notified.
    private val finalData = ArrayList<FollowUpRecordBean>()

    init {
        // The presenter is created and attached when the fragment is constructed, before any view
        // exists.
        mPresenter = MemberDetailPresenter()
        mPresenter?.attachView(this)
    }

    private var mFlag: String? =null

    private var decoration: PowerfulStickyDecoration?=null

    override fun getLayoutId(): Int = R.layout.mine_activity_follow_recoed

    override fun initUI() {
        add_layout.setOnClickListener(this)
        setRefreshLayout(mRefreshLayout)
        mRefreshLayout.direction = RefreshLayoutDirection.BOTTOM
        mLayoutStatusView = multipleStatusView
        common_recycler.layoutManager = LinearLayoutManager(mActivity)
        // Adds the first decoration; setData swaps it for a fresh one on each page-1 bind.
        setDecoration()
    }

    override fun initListener() {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.add_layout -> {
                // Opens the add screen for the same "be_id"; the list reloads on return only if
                // "refMemberRecord" has been saved as "true".
                mARouter.build("/com/MAddFollowRecordActivity")
                        .withString("id", getData("be_id"))
                        .navigation()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (getData("refMemberRecord") == "true") {
            // Restarts from page 1, and the flag is reset afterwards so one saved "true" triggers
            // one reload.
            page = 1
            mPresenter?.getFollowRecord(getData("be_id"), page, "10")
            saveData("refMemberRecord", "false")
        }
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // Requests the given page with a page size of "10" after the base handling runs.
        mPresenter?.getFollowRecord(getData("be_id"), page, "10")
    }

    override fun lazyLoad() {
        mPresenter?.getFollowRecord(getData("be_id"), page, "10")
    }


    override fun showLoading() {
        // The loading view appears only on refresh, so loading further pages keeps the list
        // visible.
        if (isRefresh)
            multipleStatusView?.showLoading()
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // Network failures get the no-network view; every other code gets the generic error view.
        if (errorCode == ErrorStatus.NETWORK_ERROR)
            multipleStatusView?.showNoNetwork()
        else
            multipleStatusView?.showError()
    }

    // Example: page 1 with 10 records sets finalData to those 10 and rebinds; page 2 with 4
    // records brings it to 14; a later page with 0 records calls loadFinish(false).
    override fun setFollowResultData(data: BaseResponse<ArrayList<FollowUpRecordBean>>) {
        mRefreshLayout.isRefreshing = false
        // Throws if the response carries null data.
        mData = data.data!!
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            // An empty first page switches to the empty view.
            if (finalData.size <=0)multipleStatusView?.showEmpty()
        } else {
            if (mData.size > 0) {
                finalData.addAll(mData)
                mFollowRecordAdapter?.notifyDataSetChanged()
            } else
                loadFinish(false)
        }
    }


    override fun setResultData(data: BaseResponse<MemberHeaderBean>) {
    }

    override fun setCallResultData(data: BaseResponse<Any>) {
    }

    override fun setBuyResultData(data: BaseResponse<ArrayList<MemberBuyInfoBean>>) {
    }

    override fun setInfoResultData(data: BaseResponse<MemberInfoBean>) {
    }

    // The decoration is replaced only when one already exists; the adapter is created on the first
    // call and given the new list via setNewData afterwards.
    private fun setData(data: ArrayList<FollowUpRecordBean>) {
        if (decoration != null){
            common_recycler.removeItemDecoration(decoration!!)
            setDecoration()
        }
        if (mFollowRecordAdapter == null) {
            mFollowRecordAdapter = FollowRecordAdapter(R.layout.mine_activity_follow_record_item, data)
            common_recycler.adapter = mFollowRecordAdapter
        } else if (mFollowRecordAdapter != null) {
            mFollowRecordAdapter?.setNewData(data)
        }

    }

    private fun setDecoration(){
        decoration = PowerfulStickyDecoration.Builder
                .init(object : PowerGroupListener {
                    override fun getGroupName(position: Int): String? {
                        LogUtil.i("getGroupName",position.toString())
                        //获取组名，用于判断是否是同一组
                        return if((mFollowRecordAdapter?.data?.size?:0)>position) mFollowRecordAdapter!!.data!![position]?.day else null
                    }

                    override fun getGroupView(position: Int): View? {
                        LogUtil.i("getGroupName",position.toString()+"g")
                        //获取自定定义的组View
                        return if((mFollowRecordAdapter?.data?.size?:0)>position){
                            // Inflates a header view and fills date_text with that position's day.
                            val view = layoutInflater.inflate(R.layout.mine_activity_follow_item_group, null, false)
                            (view.findViewById<View>(R.id.date_text) as TextView).text = mFollowRecordAdapter!!.data!![position]?.day
                            view
                        } else null
                    }
                })
                .setGroupHeight(UtilHelper.dip2px(mActivity, 40f))//设置高度
                .setStrongReference(true)
                .build()
        // Called from initUI and from setData, so only one decoration is attached at a time.
        common_recycler.addItemDecoration(decoration!!)
    }
}
