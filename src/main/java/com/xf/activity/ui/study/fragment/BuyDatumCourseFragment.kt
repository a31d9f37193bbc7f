/*
 * Shows the user's purchased study materials as a paged list that can be pulled from both ends. It
 * uses the live-purchase presenter, bound in the initializer, and asks it for the "datum" type ten
 * at a time from lazyLoad and getPagedData; replies arrive in setResultData. A first-page reply
 * replaces finalData and builds a new adapter on it, while later pages append to finalData and
 * notify the adapter. Status views show loading, errors and empty results, and every row tap opens
 * the material file route with that row's id.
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
import com.xf.activity.ui.adapter.BuyDatumAdapter
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper

class BuyDatumCourseFragment : BaseFragment<BuyLivePresenter>(), BuyLiveContract.View {
    companion object {

        /**
         * Returns a new fragment with an empty argument Bundle attached.
         */
        fun getInstance(title: String): BuyDatumCourseFragment {
            val fragment = BuyDatumCourseFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mBuyDatumAdapter: BuyDatumAdapter? = null
    /**
     * mData is the latest page only. finalData collects all pages since the last first-page load
     * and backs both the adapter and the click lookup.
     */
    private var mData: ArrayList<BuyLiveBean> = ArrayList()
    private var finalData: ArrayList<BuyLiveBean> = ArrayList()

    /**
     * The presenter is created and attached here so it is ready before any load call.
     */
    init {
        mPresenter = BuyLivePresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout
    }


    override fun initUI() {
        mLayoutStatusView = view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)
        setRefreshLayout(view!!.findViewById(R.id.mRefreshLayout) as RefreshLayout)
        (view!!.findViewById(R.id.mRefreshLayout) as RefreshLayout).direction = RefreshLayoutDirection.BOTH

        // Only the last row gets a 15dp bottom margin; with 5 rows, that is position 4. No offset
        // is set before the adapter exists.
        view!!.findViewById<RecyclerView>(R.id.common_recycler)?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                super.getItemOffsets(outRect, itemPosition, parent)
                if (mBuyDatumAdapter != null) {
                    if (itemPosition == mBuyDatumAdapter!!.data.size - 1) {
                        //给最后一项设置底部边距
                        outRect.bottom = UtilHelper.dip2px(mActivity, 15f)
                    } else {
                        outRect.bottom = 0
                    }
                }

            }

        })
    }

    override fun initListener() {
    }

    override fun onClick(v: View?) {
    }




    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // "datum" selects material purchases from the live-purchase presenter, with a page size of
        // "10".
        mPresenter?.getBuyLive(getUid(), "datum", page, "10")
    }

    override fun lazyLoad() {
        mPresenter?.getBuyLive(getUid(), "datum", page, "10")
    }

    override fun showLoading() {
        // The loading view appears only during a refresh, leaving the list visible while a further
        // page loads.
        if (isRefresh) {
            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
        }
    }

    override fun dismissLoading() {
        view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }




    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // The error is toasted either way, then either the no-network view or the generic error
        // view is shown.
        if (errorCode == ErrorStatus.NETWORK_ERROR)
            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showNoNetwork()
        else
            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()

    }

    override fun setResultData(data: BaseResponse<ArrayList<BuyLiveBean>>) {
        view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout).isRefreshing = false


        // Throws if the response data is null.
        mData = data.data!!
        // A first page replaces everything. An empty first page leaves an empty adapter and shows
        // the empty view.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.isEmpty()) {
                view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
            }

        } else {
            // A later page with no items marks the end through loadFinish; otherwise its items are
            // appended to the list the adapter was given, and the adapter is notified.
            if (mData.size > 0) {
                finalData.addAll(mData)
                mBuyDatumAdapter!!.notifyDataSetChanged()
            } else {
                loadFinish()
            }

        }

    }


    private fun setData(fData: ArrayList<BuyLiveBean>) {
        val manager = LinearLayoutManager(mActivity)
        view!!.findViewById<RecyclerView>(R.id.common_recycler).layoutManager = manager

        // Uses the non-live item layout; a new adapter replaces the old one on every first-page
        // result.
        mBuyDatumAdapter = BuyDatumAdapter(R.layout.study_activity_buy_item_datum_noliving, fData)
        (view!!.findViewById(R.id.common_recycler) as RecyclerView).adapter = mBuyDatumAdapter

        // Unlike the audio list, there is no availability check: any tapped row navigates with
        // finalData[position].id.
        mBuyDatumAdapter!!.setOnItemClickListener { _, _, position ->

            mARouter.build("/com/MaterialFileDatilActivity")
                    .withString("id", finalData[position].id)
                    .navigation()


        }

    }
}
