/*
 * Shows the user's favourite courses as a paged list with pull-to-refresh, backed by
 * LiveListPresenter. The init block attaches the presenter when the activity is constructed.
 * startRequest resets to page 1 and getPagedData asks for later pages, and both pass the same
 * fixed "1" argument. The presenter calls setListResultData with each response. On page 1 that
 * method either shows the empty state or creates the adapter once and replaces its rows; on later
 * pages it appends rows or finishes loading. After an error, the refresh layout's direction is set
 * to TOP.
 */
package com.xf.activity.ui.study

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.chad.library.adapter.base.BaseQuickAdapter
import com.classic.common.MultipleStatusView
import com.xf.activity.R
import com.xf.activity.base.BaseListActivity
import com.xf.activity.base.BaseListContract
import com.xf.activity.bean.LiveListData
import com.xf.activity.mvp.presenter.LiveListPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.study.adapter.FavoriteCourseAdapter
import com.xf.activity.util.UtilHelper

class SFavoriteCourseActivity : BaseListActivity<LiveListPresenter ,FavoriteCourseAdapter>() , BaseListContract.View<ArrayList<LiveListData>> {

    override fun initUI() {
        initDefaultTitle("我的收藏", R.color.white, true, R.color.m_charcoal_grey, R.mipmap.icon_left_back)
        initDefaultRefreshLayout()
        val common_recycler = findViewById<RecyclerView>(R.id.common_recycler)
        // Every item gets a 16dp inset on the left, right and bottom, and only position 0 also
        // gets 16dp on top. This keeps the gap between neighbouring cards at 16dp rather than
        // 32dp.
        common_recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                super.getItemOffsets(outRect, itemPosition, parent)
                outRect.left = UtilHelper.dip2px(mActivity,16f)
                outRect.right = UtilHelper.dip2px(mActivity,16f)
                outRect.bottom = UtilHelper.dip2px(mActivity,16f)
                if (itemPosition == 0) {
                    outRect.top = UtilHelper.dip2px(mActivity,16f)
                }
            }
        })
    }

    override fun startRequest() {
        // page must be reset before the request because setListResultData reads it to choose
        // between replacing rows and appending them.
        page = 1
        mPresenter?.getListData(page, "1")
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getListData(page, "1")
    }

    override fun setListResultData(data: BaseResponse<ArrayList<LiveListData>>) {
        if (page == 1) {
            // A null or empty first page shows the empty state and returns before the adapter is
            // created or its data is set.
            if (data.data.isNullOrEmpty()) {
                findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
                return
            }

            // The adapter is built and attached only on the first non-empty first page. Later
            // refreshes reuse it and only swap its data through setNewData.
            if (adapter == null) {
                findViewById<RecyclerView>(R.id.common_recycler)?.adapter = setAdapter(FavoriteCourseAdapter())
                adapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

                    }
                }
            }
            adapter?.setNewData(data.data)
        } else {
            // An empty later page means there is nothing more to fetch, so loading is finished
            // instead of appending.
            if (data.data.isNullOrEmpty()) {
                loadFinish()
            } else {
                adapter?.addData(data.data)
            }
        }
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        super.showError(errorMsg, errorCode)
        findViewById<RefreshLayout>(R.id.mRefreshLayout)?.setDirection(RefreshLayoutDirection.TOP)
    }

    /**
     * This runs at construction, before initUI or startRequest, so mPresenter is already attached
     * when the first request is made.
     */
    init {
        mPresenter = LiveListPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_title_layout
    }

    override fun click(v: View) {
    }
}
