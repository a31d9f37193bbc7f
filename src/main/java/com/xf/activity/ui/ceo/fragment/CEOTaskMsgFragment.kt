/*
 * Shows a paged list of CEO messages and keeps every page in one shared list that the adapter, the
 * item spacing and the click handler all read from. A first-page result rebuilds the adapter
 * through setData. A later page is appended, and an empty later page ends paging and adds a slogan
 * footer once. Tapping an item asks the presenter to mark it read, remembers its id and opens a
 * screen chosen by message type. When the read result comes back, setRedResultData finds that id
 * again and shows the item as read.
 */
package com.xf.activity.ui.ceo.fragment

import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.CeoMsgBean
import com.xf.activity.bean.CeoMsgNumberBean
import com.xf.activity.mvp.contract.CeoMessageContract
import com.xf.activity.mvp.presenter.CeoMessagePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.ceo.adapter.CeoMessageTaskAdapter
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper

import kotlinx.android.synthetic.main.common_recycler_layout.*

class CEOTaskMsgFragment : BaseFragment<CeoMessagePresenter>(), CeoMessageContract.View {

    override fun getLayoutId(): Int = R.layout.common_recycler_layout

    private var mCeoMessageAdapter: CeoMessageTaskAdapter? = null

    private var mData: ArrayList<CeoMsgBean> = arrayListOf()
    // All loaded pages together; setData hands this same list to the adapter, so appending to it
    // and calling notifyDataSetChanged updates the screen without a new adapter.
    private var finalData: ArrayList<CeoMsgBean> = arrayListOf()

    // Set on tap but recomputed from curMsgId in setRedResultData, because the list can be
    // reloaded between the tap and the read result.
    private var curPosition = -1 // 当前阅读的消息
    private var curMsgId: String? = null

    init {
        // The presenter is attached during construction, so its callbacks can reach this view from
        // then on.
        mPresenter = CeoMessagePresenter()
        mPresenter?.attachView(this)
    }

    companion object {
        fun getInstance(): CEOTaskMsgFragment {
            return CEOTaskMsgFragment()
        }
    }

    override fun initListener() {

    }

    override fun initUI() {
        mLayoutStatusView = multipleStatusView

        refreshLayout = mRefreshLayout as RefreshLayout
        mRefreshLayout.direction = RefreshLayoutDirection.BOTH

        common_recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                itemPosition: Int,
                parent: RecyclerView
            ) {
                super.getItemOffsets(outRect, itemPosition, parent)
                // Only the first item gets a 24dp top gap.
                when (itemPosition) {
                    0 -> {
                        outRect.top = UtilHelper.dip2px(context, 24F)
                    }
                }
                when {
                    // Every item except the last gets a 24dp bottom gap; for example, with 5
                    // messages positions 0 to 3 get it and position 4 does not.
                    itemPosition < finalData.size - 1 -> outRect.bottom =
                            UtilHelper.dip2px(context, 24F)
                }

                outRect.left = UtilHelper.dip2px(context, 16F)
                outRect.right = UtilHelper.dip2px(context, 16F)
            }
        })

    }


    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // Load-more and lazyLoad make the same request; only the page number from the base class
        // differs.
        mPresenter?.getMessage(uid, "2", "10", page)
    }

    override fun lazyLoad() {
        mPresenter?.getMessage(uid, "2", "10", page)
    }


    override fun setResultData(data: BaseResponse<ArrayList<CeoMsgBean>>) {
        mRefreshLayout.isRefreshing = false
        // mData holds just the latest page; finalData keeps the running total.
        mData = data.data
        // Page 1 replaces all earlier data and builds a new adapter; an empty result switches to
        // the empty state.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)

            if (finalData.size <= 0)
                multipleStatusView?.showEmpty()
        } else {
            if (mData.size > 0) {
                finalData.addAll(mData)
                mCeoMessageAdapter?.notifyDataSetChanged()
            } else {
                // An empty later page stops further loading; the footer is added only if none
                // exists and the list has items, so repeated empty pages don't stack footers.
                loadFinish()

                //添加底部标语
                if (mCeoMessageAdapter?.footerLayoutCount == 0 && !mCeoMessageAdapter?.data.isNullOrEmpty()) {
                    mCeoMessageAdapter?.addFooterView(
                        UtilHelper.addFooterAppSlogan(
                            mActivity!!,
                            common_recycler, 12F
                        )
                    )
                }
            }
        }
    }


    /**
     * 设置数据
     */
    fun setData(data: ArrayList<CeoMsgBean>) {
        // Runs on every page-1 result and recreates the layout manager, adapter and click listener
        // each time.
        common_recycler.setBackgroundColor(UtilHelper.getColor(mActivity, R.color.color_F2F7F9))
        val layoutManager = LinearLayoutManager(mActivity)
        common_recycler.layoutManager = layoutManager
        mCeoMessageAdapter = CeoMessageTaskAdapter(R.layout.ceo_task_msg_item, data)
        common_recycler.adapter = mCeoMessageAdapter

        mCeoMessageAdapter?.notifyDataSetChanged()

        // The position indexes finalData directly; the readMsg result arrives later in
        // setRedResultData.
        mCeoMessageAdapter?.setOnItemClickListener { adapter, _, position ->
            mPresenter?.readMsg(uid, finalData[position].id.toString())

            curPosition = position
            curMsgId = finalData[position].id.toString()
            // Type 13 opens task detail with target_id, and type 14 opens a message detail with
            // the content; any other type is only marked read.
            when (finalData[position].msg_type) {
                13 -> { // 执行任务
                    mARouter.build("/com/CEOTaskDetailActivity")
                        .withInt("task_id", finalData[position].target_id)
                        .navigation()
                }
                14 -> {
                    ARouter.getInstance()
                        .build("/com/MineSystemMsgDetailActivity")
                        .withString(
                            "content",
                            finalData[position].content
                        )
                        .navigation()
                }
            }

        }
    }

    override fun setRedResultData(data: BaseResponse<CeoMsgNumberBean>) {
        // indexOfFirst gives -1 when the id is no longer in the list, and the guard below then
        // skips the update.
        curPosition = finalData.indexOfFirst { it.id.toString() == curMsgId }
        if (finalData.size > 0 && curPosition >= 0 && curPosition < finalData.size) {
            finalData[curPosition].read_type = 2
            mCeoMessageAdapter?.notifyDataSetChanged()
        }
    }

    override fun showLoading() {
        // The full-screen loading state shows only on refresh, so a load-more request does not
        // cover the list.
        if (isRefresh) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // While data is on screen only the toast appears; the status view changes only when the
        // list is empty.
        if (finalData.size <= 0) {
            when (errorCode) {
                ErrorStatus.NETWORK_ERROR -> {
                    multipleStatusView?.showNoNetwork()
                }
                else -> {
                    multipleStatusView?.showError()
                }
            }
        }
    }

    override fun onClick(v: View?) {

    }

}
