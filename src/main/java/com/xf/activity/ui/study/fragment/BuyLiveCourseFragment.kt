/*
 * Shows the user's purchased live courses in a paged list with pull-to-refresh. The presenter is
 * created and attached when the fragment is constructed. It is asked for pages with channel
 * "polyv" and size "10" from lazyLoad and getPagedData, and it reports back through setResultData,
 * showLoading/dismissLoading and showError. A page-1 result replaces finalData and builds a new
 * adapter over that same list. Later pages only append to finalData and notify the adapter. Status
 * changes go through the MultipleStatusView, and a tap opens a detail route chosen by the item's
 * type.
 */
package com.xf.activity.ui.study.fragment

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.classic.common.MultipleStatusView
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.BuyLiveBean
import com.xf.activity.mvp.contract.BuyLiveContract
import com.xf.activity.mvp.presenter.BuyLivePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.BuyLiveAdapter
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper

class BuyLiveCourseFragment : BaseFragment<BuyLivePresenter>(), BuyLiveContract.View {
    init {
        mPresenter = BuyLivePresenter()
        mPresenter?.attachView(this)
    }

    companion object {
        /**
         * The title parameter is ignored, and the attached bundle is empty.
         */
        fun getInstance(title: String): BuyLiveCourseFragment {
            val fragment = BuyLiveCourseFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mBuyLiveAdapter: BuyLiveAdapter? = null
    private var mData: ArrayList<BuyLiveBean> = arrayListOf()
    /**
     * After setData runs, the adapter holds this exact list, so adding to finalData and calling
     * notifyDataSetChanged shows new rows without building another adapter.
     */
    private var finalData: ArrayList<BuyLiveBean> = arrayListOf()

    override fun initUI() {
        mLayoutStatusView = requireView().findViewById<View>(R.id.multipleStatusView) as MultipleStatusView?
        refreshLayout = requireView().findViewById<View>(R.id.mRefreshLayout) as RefreshLayout
        (requireView().findViewById<View>(R.id.mRefreshLayout) as RefreshLayout).setDirection(RefreshLayoutDirection.BOTH)
        (requireView().findViewById<View>(R.id.common_recycler) as RecyclerView?)?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Only the last item gets a 15dp bottom gap. With 10 items, position 9 gets it and
            // positions 0 to 8 get 0. Before the first setData, no offset is set at all.
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                super.getItemOffsets(outRect, itemPosition, parent)
                if (mBuyLiveAdapter != null) {
                    if (itemPosition == mBuyLiveAdapter!!.data.size - 1) {
                        outRect.bottom = UtilHelper.dip2px(mActivity, 15f)
                    } else {
                        outRect.bottom = 0
                    }
                }
            }
        })
    }


    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // The page passed in is sent to the presenter, while setResultData later checks the
        // inherited page field to decide between replacing and appending.
        mPresenter?.getBuyLive(uid, "polyv", page, "10")
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout
    }

    override fun initListener() {

    }

    override fun onClick(v: View?) {
    }


    override fun lazyLoad() {
        mPresenter?.getBuyLive(uid, "polyv", page, "10")
    }

    override fun showLoading() {
        // The full-screen loading view appears only while refreshing, so load-more requests keep
        // the current rows visible.
        if (isRefresh)
            (requireView().findViewById<View>(R.id.multipleStatusView) as MultipleStatusView?)?.showLoading()
    }

    override fun dismissLoading() {
        (requireView().findViewById<View>(R.id.multipleStatusView) as MultipleStatusView?)?.showContent()
    }

    /**
     * A toast is always shown. NETWORK_ERROR switches to the no-network view, and every other code
     * switches to the generic error view.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            (requireView().findViewById<View>(R.id.multipleStatusView) as MultipleStatusView?)?.showNoNetwork()

        } else {
            (requireView().findViewById<View>(R.id.multipleStatusView) as MultipleStatusView?)?.showError()
        }
    }

    override fun setResultData(data: BaseResponse<ArrayList<BuyLiveBean>>) {
        (requireView().findViewById<View>(R.id.mRefreshLayout) as RefreshLayout).setRefreshing(false)
        mData = data.data
        // Page 1 clears and refills finalData and rebuilds the adapter, so a refresh discards
        // earlier pages. An empty first page also shows the empty view.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.isEmpty())
                (requireView().findViewById<View>(R.id.multipleStatusView) as MultipleStatusView?)?.showEmpty()
        } else {
            // A later page with items is appended. An empty later page calls loadFinish instead.
            if (mData.size > 0) {
                finalData.addAll(mData)
                // The adapter is non-null here only if a page-1 result has already been handled.
                mBuyLiveAdapter!!.notifyDataSetChanged()
            } else {
                loadFinish()
            }
        }
    }

    private fun setData(fData: ArrayList<BuyLiveBean>) {
        val layoutManager = LinearLayoutManager(mActivity)
        (requireView().findViewById<View>(R.id.common_recycler) as RecyclerView).layoutManager = layoutManager
        mBuyLiveAdapter = BuyLiveAdapter(R.layout.study_activity_buy_item_live_noliving, fData)
        (requireView().findViewById<View>(R.id.common_recycler) as RecyclerView).adapter = mBuyLiveAdapter
        // fData and finalData are the same list here. Type "1" opens the live detail route and
        // type "2" opens the training camp route, each passing the item id as "liveId". Any other
        // type does nothing.
        mBuyLiveAdapter!!.setOnItemClickListener { adapter, view, i ->
            when (fData[i].type) {
                "1" -> mARouter.build("/com/LiveDescDetailActivity").withString("liveId", finalData[i].id).navigation()
                "2" -> mARouter.build("/com/TrainingCampLiveDetailActivity").withString("liveId", finalData[i].id).navigation()
            }
        }
    }
}
