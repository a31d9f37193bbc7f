/*
 * Shows the user's purchased audio courses as a paged list that can be pulled from both ends. The
 * presenter is bound in the initializer. lazyLoad and getPagedData both ask it for the "voice"
 * type, ten at a time, and results come back through setResultData. A first-page result replaces
 * finalData and builds a new adapter over it, while later pages are appended to finalData and the
 * adapter is notified. Loading, error and empty states appear on the MultipleStatusView, and a
 * tapped row opens the audio detail route only when its up flag is "1".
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
import com.xf.activity.bean.BuyCourseBean
import com.xf.activity.mvp.contract.BuyCourseContract
import com.xf.activity.mvp.presenter.BuyCoursePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.BuyCourseAdapter
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper

/**
 * 购买的音频课程
 */
class BuyAudioCourseFragment : BaseFragment<BuyCoursePresenter>(), BuyCourseContract.View {

    companion object {

        /**
         * Returns a new fragment with an empty argument Bundle attached.
         */
        fun getInstance(title: String): BuyAudioCourseFragment {
            val fragment = BuyAudioCourseFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mBuyCourseAdapter: BuyCourseAdapter? = null

    /**
     * mData holds only the most recent page. finalData collects every page since the last
     * first-page load, and it is the list the adapter and the click handler index.
     */
    private var mData: ArrayList<BuyCourseBean> = ArrayList()
    private var finalData: ArrayList<BuyCourseBean> = ArrayList()

    /**
     * Binding the presenter at construction means it exists before lazyLoad or getPagedData can
     * call it.
     */
    init {
        mPresenter = BuyCoursePresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout
    }


    override fun initUI() {
        mLayoutStatusView = view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)
        setRefreshLayout(view!!.findViewById(R.id.mRefreshLayout) as RefreshLayout)
        (view!!.findViewById(R.id.mRefreshLayout) as RefreshLayout).direction = RefreshLayoutDirection.BOTH
        // Adds a 15dp bottom margin to the last row only, and touches no offset until the first
        // page has created the adapter. With 10 rows loaded, position 9 gets the margin and
        // positions 0 to 8 get zero.
        view!!.findViewById<RecyclerView>(R.id.common_recycler)?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                super.getItemOffsets(outRect, itemPosition, parent)
                if (mBuyCourseAdapter != null) {
                    if (itemPosition == mBuyCourseAdapter!!.data.size - 1) {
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
        // Requests page number page of "voice" purchases with a page size of "10".
        mPresenter?.getBuyCourse(getUid(), "voice", page, "10")
    }

    override fun lazyLoad() {
        mPresenter?.getBuyCourse(getUid(), "voice", page, "10")
    }

    override fun showLoading() {
        // The full-screen loading view appears only while isRefresh is set, so loading a further
        // page does not cover the list.
        if (isRefresh) {
            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
        }
    }

    override fun dismissLoading() {
        view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // Both cases show the toast first. A network failure then shows the no-network view, and
        // any other code shows the generic error view.
        if (errorCode == ErrorStatus.NETWORK_ERROR)
            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showNoNetwork()
        else
            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()

    }

    override fun setResultData(data: BaseResponse<ArrayList<BuyCourseBean>>) {
        view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout).isRefreshing = false


        // Throws if the response carries null data.
        mData = data.data!!
        // Page 1 replaces the list. For example, 3 results give 3 rows, and 0 results give an
        // empty adapter plus the empty view.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.isEmpty()) {
                view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
            }

        } else {
            // On later pages an empty result is treated as the end of the list and goes to
            // loadFinish instead of being appended.
            if (mData.size > 0) {
                finalData.addAll(mData)
                // finalData is the list handed to the adapter in setData, so appending to it and
                // notifying shows the new rows.
                mBuyCourseAdapter!!.notifyDataSetChanged()
            } else {
                loadFinish()
            }

        }

    }

    private fun setData(fData: ArrayList<BuyCourseBean>) {
        val manager = LinearLayoutManager(mActivity)
        view!!.findViewById<RecyclerView>(R.id.common_recycler).layoutManager = manager

        // Each first-page result installs a new layout manager and a new adapter over finalData.
        mBuyCourseAdapter = BuyCourseAdapter(R.layout.study_activity_buy_item_audio, fData, true)
        (view!!.findViewById(R.id.common_recycler) as RecyclerView).adapter = mBuyCourseAdapter
        // position indexes finalData. An up value other than "1" shows a toast saying the course
        // has been taken down instead of navigating.
        mBuyCourseAdapter!!.setOnItemClickListener { _, _, position ->

            when (finalData[position].up) {
                "1" -> {

                    mARouter.build("/com/AudioDetailActivity")
                        .withString("id", finalData[position].cid).navigation()


                }
                else -> {
                    ToastUtils.showCustomToast("该课程已下架")
                }
            }
        }
    }
}
