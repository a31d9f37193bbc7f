/*
 * Shows a vertically scrolling, paged list of LikeShareBean items for the current user and a
 * title, loaded through DynamicSCLPresenter.getShareList. The presenter is created and attached
 * when the fragment is constructed. lazyLoad and getPagedData request pages, and the results
 * arrive in setShareResultData. Page 1 replaces the accumulated list and rebinds a new adapter,
 * while later pages append to that list or end paging. multipleStatusView switches between the
 * loading, content, empty, error and no-network views, and the comment and like callbacks do
 * nothing on this screen.
 */
package com.xf.activity.ui.mine.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.DynamicCommnetBean
import com.xf.activity.bean.LikeShareBean
import com.xf.activity.mvp.contract.DynamicSCLContract
import com.xf.activity.mvp.presenter.DynamicSCLPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.MDynamicShareAdapter
import com.xf.activity.util.LogUtil
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.common_recycler_layout.*

class ShareFragment : BaseFragment<DynamicSCLPresenter>(), DynamicSCLContract.View {


    private var mMDynamicShareAdapter: MDynamicShareAdapter? = null
    private var mTitle: String? = null

    // freeData holds only the latest page, while finalFreeData collects every page and is the list
    // the adapter is bound to, so it is changed in place rather than reassigned.
    private var freeData = arrayListOf<LikeShareBean>()
    private var finalFreeData = arrayListOf<LikeShareBean>()

    // This runs at construction, so the presenter exists before lazyLoad or getPagedData can call
    // it.
    init {
        setMPresenter(DynamicSCLPresenter())
        getMPresenter()?.attachView(this)
    }


    companion object {
        fun getInstance(title: String?): ShareFragment {
            val sf = ShareFragment()
            val b = Bundle()
            b.putString("title", title)
            sf.arguments = b
            // The title is kept in this field and in the Bundle, so a recreated fragment can read
            // it back; the loads below dereference it with !!.
            sf.mTitle = title
            return sf
        }
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)

        // Pages hold 10 items. A title must be available from the field or the "title" argument,
        // otherwise !! throws a NullPointerException.
        getMPresenter()?.getShareList(getUid(), (mTitle ?: arguments?.getString("title"))!!, page, "10")

    }

    /**
     * 懒加载
     */
    override fun lazyLoad() {
        // The first load uses the base class's current page instead of an explicit page number.
        getMPresenter()?.getShareList(getUid(), (mTitle ?: arguments?.getString("title"))!!, getPage(), "10")
        LogUtil.d("Acheng", "did:" + mTitle)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout
    }

    override fun initUI() {
        setRefreshLayout(mRefreshLayout)
        mRefreshLayout.direction = RefreshLayoutDirection.BOTTOM
        setMLayoutStatusView(multipleStatusView)

    }

    override fun initListener() {

    }

    override fun showLoading() {

        // The full-screen loading view is shown only on refresh, so loading further pages keeps
        // the list visible.
        if (isRefresh()) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {

        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // Network failures show the no-network view, and every other error code shows the generic
        // error view.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork();
        } else {
            multipleStatusView?.showError();
        }
    }

    override fun onClick(v: View?) {

    }

    override fun setShareResultData(data: BaseResponse<ArrayList<LikeShareBean>>) {
        // The pull indicator is stopped first, whatever the page contains.
        mRefreshLayout.isRefreshing = false
        freeData = data.data
        // For example, if page 1 returns 0 items, the list stays empty and the empty view shows.
        // If page 2 returns 10 items, the list grows from 10 to 20, and an empty later page calls
        // loadFinish.
        if (getPage() == 1) {
            finalFreeData.clear()
            finalFreeData.addAll(freeData)
            setData(finalFreeData)
            if (finalFreeData.size <= 0) {
                multipleStatusView?.showEmpty()
            }
        } else {
            if (freeData.size > 0) {
                finalFreeData.addAll(freeData)
                // The !! depends on page 1 having already built the adapter in setData.
                mMDynamicShareAdapter!!.notifyDataSetChanged()
            } else {
                loadFinish()
            }

        }
    }

    // Each call creates a new layout manager and adapter, so every page-1 result rebinds the
    // RecyclerView.
    private fun setData(data: ArrayList<LikeShareBean>) {
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager = manager//这里用线性显示 类似于listview
        mMDynamicShareAdapter = MDynamicShareAdapter(R.layout.mine_activity_homepage_dynamic_share_item, data)
        common_recycler.adapter = mMDynamicShareAdapter
        mMDynamicShareAdapter!!.notifyDataSetChanged()
    }

    override fun setCommentResultData(data: BaseResponse<ArrayList<DynamicCommnetBean>>) {

    }

    override fun setAddCommentResultData(data: BaseResponse<ArrayList<DynamicCommnetBean.NoteComment>>) {


    }

    override fun setLikeResultData(data: BaseResponse<ArrayList<LikeShareBean>>) {

    }

}
