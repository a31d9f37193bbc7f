/*
 * Shows CEO system messages as a paged, pull-to-refresh list in a RecyclerView, loaded through the
 * presenter attached at construction. lazyLoad and getPagedData request pages. setResultData
 * replaces finalData on page 1 and appends to it on later pages, showing an empty view or a footer
 * slogan when nothing arrives. Tapping an item asks the presenter to mark it read, remembers its
 * id and opens a screen chosen by msg_type. setRedResultData then finds that id again, sets
 * read_type to 2 and posts a CeoMsgRefreshEvent with the returned count.
 */
package com.xf.activity.ui.ceo.fragment

import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.CeoMsgBean
import com.xf.activity.bean.CeoMsgNumberBean
import com.xf.activity.bean.event.CeoMsgRefreshEvent
import com.xf.activity.mvp.contract.CeoMessageContract
import com.xf.activity.mvp.presenter.CeoMessagePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.ceo.adapter.CeoMessageAdapter
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper

import java.util.ArrayList

import kotlinx.android.synthetic.main.common_recycler_layout.*
import org.greenrobot.eventbus.EventBus

class CEOSystemMsgFragment : BaseFragment<CeoMessagePresenter>(), CeoMessageContract.View {
    /**
     * mData holds only the latest page, while finalData accumulates every page and backs the
     * adapter, so click and decoration positions index into finalData.
     */
    private var mData = ArrayList<CeoMsgBean>()
    private var finalData = ArrayList<CeoMsgBean>()
    /**
     * curPosition is recomputed from curMsgId in setRedResultData, so the stored id, not this
     * index, decides which item is marked read.
     */
    private var curPosition = -1
    private var curMsgId: String? = null

    private var mCeoMessageAdapter: CeoMessageAdapter? = null//适配器

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout
    }

    /**
     * The presenter is created and attached when the fragment is constructed, before any view
     * exists.
     */
    init {
        mPresenter = CeoMessagePresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        mLayoutStatusView = multipleStatusView
        refreshLayout = mRefreshLayout
        //设置刷新类型（上拉，下拉，双向刷新）
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
        common_recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                super.getItemOffsets(outRect, itemPosition, parent)
                // Only the first item gets a 24dp top margin, so the list starts below the edge
                // without extra space between items.
                if (itemPosition == 0) {
                    outRect.top = UtilHelper.dip2px(context, 24f)
                }
                // Every item except the last gets a 24dp bottom gap, e.g. with 5 items positions 0
                // to 3 get it and position 4 does not.
                if (itemPosition < finalData.size - 1) {
                    outRect.bottom = UtilHelper.dip2px(context, 24f)
                }
                outRect.left = UtilHelper.dip2px(context, 16f)
                outRect.right = UtilHelper.dip2px(context, 16f)
            }
        })
    }

    override fun initListener() {
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // The request uses the same arguments as lazyLoad, except that the page number comes from
        // the refresh layout's paging instead of getPage().
        mPresenter?.getMessage(getUid(), "1", "10", page)
    }

    override fun lazyLoad() {
        mPresenter?.getMessage(getUid(), "1", "10", getPage())
    }

    override fun setResultData(data: BaseResponse<ArrayList<CeoMsgBean>>) {
        mRefreshLayout.setRefreshing(false)
        mData = data.data
        //如果是刷新，需要清空原先的数据
        if (getPage() == 1) {
            // Page 1 clears finalData and rebuilds the adapter through setData, so a refresh
            // replaces the list instead of adding to it.
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size <= 0) {
                multipleStatusView?.showEmpty()
            }
            //加载更多
        } else {
            if (mData.size > 0) {
                finalData.addAll(mData)
                mCeoMessageAdapter?.notifyDataSetChanged()
            } else {
                // An empty later page ends loading. The slogan footer is added at most once, and
                // only when the adapter already shows items.
                loadFinish()
                if (mCeoMessageAdapter != null && mCeoMessageAdapter!!.footerLayoutCount == 0 && !mCeoMessageAdapter?.data.isNullOrEmpty()) {
                    mCeoMessageAdapter?.addFooterView(UtilHelper.addFooterAppSlogan(mActivity!!, common_recycler, 12f))
                }
            }
        }
    }

    /**
     * Each call creates a new layout manager, adapter and click listener. The listener reads
     * finalData, not the data parameter, which matches because setData is only called with
     * finalData here.
     */
    fun setData(data: ArrayList<CeoMsgBean>) {
        common_recycler.setBackgroundColor(UtilHelper.getColor(mActivity, R.color.color_F2F7F9))
        val layoutManager = LinearLayoutManager(mActivity)
        common_recycler.layoutManager = layoutManager
        mCeoMessageAdapter = CeoMessageAdapter(R.layout.ceo_system_msg_item, data)
        common_recycler.adapter = mCeoMessageAdapter
        mCeoMessageAdapter?.notifyDataSetChanged()

        mCeoMessageAdapter?.setOnItemClickListener { _, _, position ->
            //将系统消息设置成已读
            mPresenter?.readMsg(getUid(), finalData[position].id.toString())
            curPosition = position
            curMsgId = finalData[position].id.toString()
            //11成员 12我的活动 13任务中心 14系统消息  target_id跳转参数
            when (finalData[position].msg_type) {
                11 -> {
                    mARouter.build("/com/MMemberDetailActivity")
                        .withString("id", finalData[position].target_id.toString())
                        .withString("flag", "2")
                        .navigation()
                }
                12 -> {
                    mARouter.build("/com/CEOActiveDetailActivity")
                        .withString("id", finalData[position].target_id.toString())
                        .navigation()
                }
                13 -> {
                    // Only this route passes target_id as an Int; the other routes pass it as a
                    // string.
                    mARouter.build("/com/CEOTaskDetailActivity")
                        .withInt("task_id", finalData[position].target_id)
                        .navigation()
                }
                14 -> {
                    ARouter.getInstance().build("/com/MineSystemMsgDetailActivity")
                        .withString("content", finalData[position].content)
                        .navigation()
                }
            }
        }
    }

    override fun setRedResultData(data: BaseResponse<CeoMsgNumberBean>) {
        //当前position需小于数据大小，防止数组越界
        curPosition = finalData.indexOfFirst { it.id.toString() == curMsgId }
        if (finalData.size > 0 && curPosition >= 0 && curPosition < finalData.size) {
            finalData[curPosition].read_type = 2
            mCeoMessageAdapter?.notifyDataSetChanged()
            EventBus.getDefault().post(CeoMsgRefreshEvent(data.data.number!!))
        }
    }

    override fun showLoading() {
        // The full-screen loading view appears only while refreshing, so loading more pages keeps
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
        //如果没数据就显示错误界面
        if (finalData.size <= 0) {
            if (errorCode == ErrorStatus.NETWORK_ERROR) {
                multipleStatusView?.showNoNetwork()
            } else {
                multipleStatusView?.showError()
            }
        }
    }

    override fun onClick(v: View) {
    }

    companion object {
        fun getInstance(): CEOSystemMsgFragment {
            return CEOSystemMsgFragment()
        }
    }
}
