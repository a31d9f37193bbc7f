/*
 * Shows a paged, pull-to-refresh list of free courses loaded through the presenter, with the back
 * buttons closing the screen. initUI hands the refresh layout and status view to the base class,
 * and both startRequest and getPagedData ask the presenter for the current page with the arguments
 * "" and "10". Results arrive in setFreeZoneData: page 1 rebuilds the adapter, later pages append
 * to finalFreeData, and an empty later page ends loading.
 */
package com.xf.activity.ui.main

import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.CourseClassifyBean
import com.xf.activity.mvp.contract.FreeZoneContract
import com.xf.activity.mvp.presenter.FreeZonePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.FreeZoneAdapter
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.base_recycler_layout.*

class FreeZoneActivity : BaseActivity<FreeZonePresenter>(), FreeZoneContract.View {


    // Null until the first page-1 result builds it in setData; later pages only notify it or add a
    // footer.
    private var mFreeZoneAdapter: FreeZoneAdapter? = null
    private var freeData = ArrayList<CourseClassifyBean>()
    // Holds every course loaded since the last page-1 result; the adapter is built from it and the
    // item click handler indexes into it.
    private var finalFreeData = ArrayList<CourseClassifyBean>()

    init {
        mPresenter = FreeZonePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.base_recycler_layout
    }

    override fun initUI() {
        bar_title.text = "免费专区"
        mPresenter?.attachView(this)
        footer = layoutInflater.inflate(R.layout.no_data_footer, null)
        setRefreshLayout(mRefreshLayout)
        setMLayoutStatusView(multipleStatusView)
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
        // Gives each row 16dp on the left, right and bottom, and only position 0 a 16dp top, so
        // neighbouring rows are 16dp apart rather than 32dp.
        common_recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                super.getItemOffsets(outRect, itemPosition, parent)
                outRect.left = UtilHelper.dip2px(mActivity, 16f)
                outRect.right = UtilHelper.dip2px(mActivity, 16f)
                outRect.bottom = UtilHelper.dip2px(mActivity, 16f)
                if (itemPosition == 0) {
                    outRect.top = UtilHelper.dip2px(mActivity, 16f)
                }
            }
        })
    }

    override fun startRequest() {
        mPresenter?.getFreeZone("", "10", page)
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getFreeZone("", "10", page)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.common_back_id, R.id.back_button -> {
                finish()
            }
        }
    }

    override fun showLoading() {
        // Only a refresh covers the screen with the loading view, so loading a later page keeps
        // the list visible.
        if (isRefresh) {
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

    override fun setFreeZoneData(data: BaseResponse<ArrayList<CourseClassifyBean>>) {
        // Stops the refresh spinner whether or not any items came back.
        mRefreshLayout.isRefreshing = false
        freeData = data.data
        // For example, a page-1 result of 10 items clears the old list, refills it and rebuilds
        // the adapter, while 0 items shows the empty view.
        if (page == 1) {
            finalFreeData.clear()
            finalFreeData.addAll(freeData)
            setData(finalFreeData)
            if (finalFreeData.size <= 0) {
                multipleStatusView?.showEmpty()
            }
        } else {
            if (freeData.size > 0) {
                finalFreeData.addAll(freeData)
                mFreeZoneAdapter?.notifyDataSetChanged()
            } else {
                // For example, if page 3 comes back empty, loading ends and the footer is added
                // only when the list has items. A second empty page adds nothing, because
                // footerLayoutCount is then 1.
                loadFinish()
                // Append the slogan footer once, only when the list already has items
                if (mFreeZoneAdapter != null && mFreeZoneAdapter?.footerLayoutCount == 0) {
                    if (!(mFreeZoneAdapter?.data.isNullOrEmpty())) {
                        mFreeZoneAdapter?.addFooterView(UtilHelper.addFooterAppSlogan(mActivity!!, common_recycler, 0f))
                    }
                }
            }
        }

    }


    private fun setData(data: ArrayList<CourseClassifyBean>) {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager = linearLayoutManager
        // A new adapter is built on every page-1 result, so a refresh discards the previous
        // adapter and its footer.
        mFreeZoneAdapter = FreeZoneAdapter(R.layout.main_activity_course_free_zone_new_item,data)
        common_recycler.adapter =mFreeZoneAdapter
        mFreeZoneAdapter?.removeAllFooterView()
        // position indexes finalFreeData directly, which assumes the adapter has no header rows.
        mFreeZoneAdapter!!.setOnItemClickListener { adapter, view, position ->
            IntentUtil.toVideoDetail(finalFreeData[position].cid,finalFreeData[position].course_position)
        }

    }

}
