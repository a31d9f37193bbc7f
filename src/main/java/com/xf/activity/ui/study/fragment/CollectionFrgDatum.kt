/*
 * Shows a paged, pull-to-refresh list of the user's collected items, where entries can be opened
 * or removed from the collection. lazyLoad and getPagedData ask CollectionPresenter for a page,
 * and the result comes back through setResultData. A first page replaces finalData and builds a
 * new adapter in setData; later pages are appended to the same list. The delete flow runs in
 * order: a child click records currAPosition, the user confirms in a dialog, cancelCollection is
 * called, and then setCancelResultData removes that row.
 */
package com.xf.activity.ui.study.fragment

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.CollectionBean
import com.xf.activity.mvp.contract.CollectionContract
import com.xf.activity.mvp.presenter.CollectionPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.CollectMaterialFileAdapter
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.common_recycler_layout.*

class CollectionFrgDatum : BaseFragment<CollectionPresenter>(), CollectionContract.View {

    // Stays null until the first page-1 result reaches setData; the item decoration and the
    // later-page branch both read it.
    private var mCollectMaterialFileAdapter: CollectMaterialFileAdapter? = null

    // Holds only the rows from the most recent response, not the accumulated list.
    private var mData: ArrayList<CollectionBean> = ArrayList()
    // Holds every page loaded so far. The adapter is built on this same list instance, so changing
    // it and calling notifyDataSetChanged updates the screen without a new adapter.
    private var finalData: ArrayList<CollectionBean> = ArrayList()
    // Row index taken from the last child-view click, which setCancelResultData uses to choose the
    // entry to remove; it is -1 until a child is clicked.
    private var currAPosition = -1

    override fun getLayoutId(): Int = R.layout.common_recycler_layout

    companion object {
        /**
         * The title parameter is ignored and the arguments Bundle is left empty.
         */
        fun getInstance(title:String): CollectionFrgDatum {
            val fragment = CollectionFrgDatum().apply {
                arguments = Bundle().apply {

                }
            }
            return fragment
        }
    }

    // The presenter is created and attached when the fragment is constructed, so it exists before
    // lazyLoad or getPagedData call it.
    init {
        mPresenter = CollectionPresenter()
        mPresenter?.attachView(this@CollectionFrgDatum)
    }

    override fun initUI() {
        refreshLayout = mRefreshLayout
        mRefreshLayout.direction = RefreshLayoutDirection.BOTH
        mLayoutStatusView = multipleStatusView
        // Leave extra space below the last item only
        common_recycler?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // The bottom offset depends on the adapter's current size: with 10 rows, position 9
            // gets 15dp and positions 0 to 8 get 0. Until an adapter exists, the offset stays as
            // the superclass set it.
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                super.getItemOffsets(outRect, itemPosition, parent)
                if (mCollectMaterialFileAdapter != null) {
                    if (itemPosition == mCollectMaterialFileAdapter!!.data.size - 1)
                        outRect.bottom = UtilHelper.dip2px(mActivity, 15f)
                    else
                        outRect.bottom = 0
                }
            }
        })

    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // Uses the same literal arguments as lazyLoad, so the first load and the paged loads
        // request the same list.
        mPresenter?.getCollection(getUid(),page,"10","4")
    }

    override fun initListener() {

    }

    override fun lazyLoad() {
        mPresenter?.getCollection(getUid(),page,"10","4")
    }

    override fun showLoading() {
        // The cancel-collection click sets isRefresh to false, so while it stays false, requests
        // do not swap the list for the loading view.
        if (isRefresh) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        mRefreshLayout.isRefreshing = false
        // A failure keeps rows that are already shown; the no-network or error views appear only
        // when nothing has loaded.
        if (finalData.isNotEmpty()) {
            multipleStatusView?.showContent()
        } else if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    override fun setCancelResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        if(finalData.isNotEmpty()){
            // The row is chosen by the index captured at click time, so the list must not be
            // reordered between the click and this response.
            finalData.remove(finalData[currAPosition])
            mCollectMaterialFileAdapter?.notifyDataSetChanged()
            if(finalData.isEmpty()){
                multipleStatusView?.showEmpty()
            }
        }
    }

    override fun setResultData(data: BaseResponse<ArrayList<CollectionBean>>) {
        mRefreshLayout.isRefreshing = false
        mData = data.data
        // Page 1 clears the accumulated rows and rebuilds the adapter, so a refresh starts from a
        // fresh list.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size == 0) {
                multipleStatusView?.showEmpty()
            }
        } else {
            // An empty later page means there is nothing more to fetch, so loadFinish is called
            // instead of appending.
            if (mData.size > 0) {
                finalData.addAll(mData)
                mCollectMaterialFileAdapter!!.notifyDataSetChanged()
            } else {
                loadFinish()
            }
        }
    }

    private fun setData(fData: ArrayList<CollectionBean>) {
        val linearLayoutManager = LinearLayoutManager(mActivity)
        common_recycler.layoutManager = linearLayoutManager
        val mCollectMaterialFileAdapter: CollectMaterialFileAdapter = CollectMaterialFileAdapter(R.layout.study_activity_collection_material_file_item, fData)
        this.mCollectMaterialFileAdapter = mCollectMaterialFileAdapter
        common_recycler.adapter = this.mCollectMaterialFileAdapter
        // Reads finalData by position because the adapter wraps that same list.
        this.mCollectMaterialFileAdapter!!.setOnItemClickListener { adapter, view, i ->
            mARouter.build("/com/MaterialFileDatilActivity")
                    .withString("id",finalData[i].id)
                    .withString("title",finalData[i].name)
                    .navigation()
        }
        this.mCollectMaterialFileAdapter?.setOnItemChildClickListener { adapter, view, i ->
            currAPosition = i
            when (view.id) {
                R.id.cancel_collection ->{
                    isRefresh = false
                    UtilHelper.delDialog(mActivity, "取消收藏", "您确认取消这篇文章的收藏吗？", "再想想", "确认", object : UtilHelper.DialogClickListener {
                        override fun confirm() {
                            // The cancel request is sent only when the user confirms; the !!
                            // throws if the row has no id.
                            mPresenter?.cancelCollection(getUid(),finalData[i].id!!,"4")
                        }
                    })
                }
            }
        }
    }

    override fun onClick(v: View?) {

    }
}
