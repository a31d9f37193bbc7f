/*
 * Shows a paged list of follow or fan entries for a viewed user, with the list kind taken from the
 * "flag" extra ("1" or "2"). The presenter fetches pages of 10 through getFollowFans.
 * setResultData either replaces finalData on page 1, rebuilding the adapter in setData, or appends
 * to it on later pages. Tapping a row's follow control records the row and calls followDynamic,
 * and setFollowResultData then changes or removes that row. followPending is shared by the tap
 * handler, setFollowResultData and showError, and it stops a second follow request while one is
 * outstanding.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.DynamicFollowBean
import com.xf.activity.bean.FollowFansBean
import com.xf.activity.mvp.contract.FollowFansContract
import com.xf.activity.mvp.presenter.FollowFansPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.MFollowFansAdapter
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.base_recycler_layout.*

/**
 * Description: 个人中心 我的关注、我的粉丝
 */
class MFollowFansActivity : BaseActivity<FollowFansPresenter>(), FollowFansContract.View {

    //1关注 2粉丝
    private var flag: String ?= null
    //被查看用户的uid
    private var dUid: String?= null
    // Index of the row whose follow button was tapped last. setFollowResultData applies the
    // follow reply to this row, so further follow taps are ignored until that reply arrives.
    private var curposition: Int = -1
    // Set when a follow request is sent and cleared in both setFollowResultData and showError, so
    // a failed request does not leave follow taps blocked.
    private var followPending: Boolean = false
    private var mMFollowFansAdapter: MFollowFansAdapter ?= null
    private var followImg: ImageView ?= null
    private var followText: TextView?= null
    // mData holds only the latest page. finalData is the list handed to the adapter in setData, so
    // appending to it and notifying the adapter shows the new rows.
    private var mData: ArrayList<FollowFansBean> = ArrayList()
    private var finalData: ArrayList<FollowFansBean> = ArrayList()

    // The presenter is created and attached at construction, so it exists before initUI or any
    // request runs.
    init {
        setMPresenter(FollowFansPresenter())
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        flag = intent.getStringExtra("flag")
        // Kept for follow requests and compared with the signed-in uid in setFollowResultData to
        // tell whether the list belongs to the current user.
        dUid = getData("dUid").toString()
        when(flag){
            "1" -> bar_title.text = "我的关注"
            "2" -> bar_title.text = "我的粉丝"
        }
        setRefreshLayout(mRefreshLayout)
        // BOTH allows pulling from the top and from the bottom of the list.
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
        setMLayoutStatusView(multipleStatusView)
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // Page size is sent as the string "10". dUid is read again through getData here rather
        // than taken from the field.
        mPresenter?.getFollowFans(SPUtils.getUid(), getData("dUid").toString(), flag!!, page, "10")
    }

    override fun startRequest() {
        mPresenter?.getFollowFans(SPUtils.getUid(), getData("dUid").toString(), flag!!, page, "10")
    }

    override fun showLoading() {
        // The full-screen loading view is shown only while refreshing, so loading a later page
        // keeps the current rows visible.
        if (isRefresh) multipleStatusView?.showLoading()
    }

    override fun dismissLoading() {multipleStatusView?.showContent()}

    override fun showError(errorMsg: String, errorCode: Int) {
        followPending = false
        ToastUtils.showCustomToast(errorMsg)
        if (errorCode == ErrorStatus.NETWORK_ERROR) multipleStatusView?.showNoNetwork()
        else multipleStatusView?.showError()
    }

    override fun setResultData(data: BaseResponse<ArrayList<FollowFansBean>>) {
        mRefreshLayout.isRefreshing  = false
        mData = data.data
        // Example: page 1 returns 10 rows, so finalData holds 10 and a new adapter is built; page
        // 2 returns 4, giving 14 rows; page 3 returns 0, so loadFinish is called.
        if (page == 1){
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size == 0) multipleStatusView?.showEmpty()
        }else{
            if (mData.size > 0){
                finalData.addAll(mData)
                // The adapter is created only by a page-1 result, so this path expects page 1 to
                // have arrived first.
                mMFollowFansAdapter!!.notifyDataSetChanged()
            }else {
                loadFinish()
            }
        }
    }

    private fun setData(fData: ArrayList<FollowFansBean>) {
        common_recycler.layoutManager = LinearLayoutManager(mActivity)
        mMFollowFansAdapter = MFollowFansAdapter(R.layout.mine_activity_homepage_follow_fans_item, fData, flag)
        common_recycler.adapter = mMFollowFansAdapter
        mMFollowFansAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.follow_layout && followPending) return@setOnItemChildClickListener

            followImg = adapter.getViewByPosition(common_recycler, position, R.id.follow_img) as ImageView
            followText = adapter.getViewByPosition(common_recycler, position, R.id.follow_state_text) as TextView
            curposition = position

            if (view.id == R.id.follow_layout){
                followPending = true
                // Sends the tapped row's uid together with flag and dUid, and that row's uid must
                // be non-null.
                mPresenter?.followDynamic(SPUtils.getUid(), finalData[position].uid!!, flag!!, dUid!!)
            }
        }
    }

    // Only the row at curposition is updated. If dUid or the signed-in uid is empty, the toast is
    // shown but no row changes.
    override fun setFollowResultData(data: BaseResponse<DynamicFollowBean>) {
        followPending = false
        ToastUtils.showCustomToast(data.message)
        val state = data.data.state
        val follow_state = data.data.follow_state
        // Following list: if it is the user's own list, state "2" removes the row; if it belongs
        // to someone else, state "1" sets follow_state "3" and any other state sets "2".
        if (flag == "1"){//我的关注
            if (!TextUtils.isEmpty(dUid) && !TextUtils.isEmpty(SPUtils.getUid())){
                if (dUid == SPUtils.getUid()){
                    LogUtil.d("Bfeng", "关注->同一个用户")
                    if (state == "2"){
                        finalData.removeAt(curposition)
                        mMFollowFansAdapter!!.notifyItemRemoved(curposition)
                    }
                }else{
                    LogUtil.d("Bfeng", "关注->两个不同的用户")
                    if (state == "1"){
                        finalData[curposition].follow_state = "3"
                        mMFollowFansAdapter!!.notifyItemChanged(curposition)
                    }else{
                        finalData[curposition].follow_state = "2"
                        mMFollowFansAdapter!!.notifyItemChanged(curposition)
                    }
                }
            }
        }else{//我的粉丝
            if (!TextUtils.isEmpty(dUid) && !TextUtils.isEmpty(SPUtils.getUid())){
                if (dUid == SPUtils.getUid()){
                    LogUtil.d("Bfeng", "粉丝->同一个用户")
                    if (state == "1"){
                        finalData[curposition].follow_state = "1"
                        mMFollowFansAdapter!!.notifyItemChanged(curposition)
                    }else{
                        finalData[curposition].follow_state = "2"
                        mMFollowFansAdapter!!.notifyItemChanged(curposition)
                    }
                }else{
                    LogUtil.d("Bfeng", "粉丝->两个不同的用户")
                    if (state == "1"){
                        finalData[curposition].follow_state = follow_state
                        mMFollowFansAdapter!!.notifyItemChanged(curposition)
                    }else{
                        finalData[curposition].follow_state = "2"
                        mMFollowFansAdapter!!.notifyItemChanged(curposition)
                    }
                }
            }
        }
    }

    override fun click(v: View) {
        when(v.id){
            // Both back controls close the screen.
            R.id.bar_back, R.id.back_button -> finish()
        }
    }

    /**
     * 获取布局ID
     *
     * @return layoutId
     */
    override fun getLayoutId(): Int {return R.layout.base_recycler_layout}
}
