/*
 * Shows a paged list of courses in one of three modes fixed at construction: VIP classification,
 * the daiding list by type, or the ordinary classification by fid. lazyLoad loads the first page
 * and getPagedData loads later pages, and both choose the mode in the same order. setClassifyData
 * merges the results into finalData. Page 1 replaces the list and rebuilds the adapter. Later
 * pages are appended, and an empty page ends paging and adds a slogan footer once. The adapter and
 * the click handler both read finalData, so a clicked position maps to the bean shown there.
 */
package com.xf.activity.ui.main.fragment

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.CourseClassifyBean
import com.xf.activity.mvp.contract.CourseClassifyContract
import com.xf.activity.mvp.presenter.CourseClassifyPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.PaidCourseAdapter
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.common_recycler_layout.*

import java.util.ArrayList

/**
 * 名称：公开课或者VIP班---分类
 */
class CourseClassifyFragment : BaseFragment<CourseClassifyPresenter>(), CourseClassifyContract.View {


    /**
     * Holds only the most recent page returned by the presenter.
     */
    private var mData: ArrayList<CourseClassifyBean> = ArrayList()
    /**
     * Passed to the adapter in setData; later pages are appended here before notifyDataSetChanged
     * is called.
     */
    private var finalData: ArrayList<CourseClassifyBean> = ArrayList()//最终列表数据
    private var mPaidCourseAdapter: PaidCourseAdapter? = null
    private var isDaiding: Boolean = false
    /**
     * Set from getInstance's title parameter and sent as the classification id in the VIP and
     * ordinary modes.
     */
    private var fid: String = ""
    private var isFromVip: Boolean = false
    /**
     * Used only in daiding mode, as the second argument of getDaidingList.
     */
    private var type: String = "1"

    init {
        mPresenter = CourseClassifyPresenter()
        mPresenter?.attachView(this)
    }

    companion object {
        fun getInstance(title: String = "", isDaiding: Boolean = false, isFromVip: Boolean = false, type: String = "1"): CourseClassifyFragment {
            val fragment = CourseClassifyFragment()
            fragment.arguments = Bundle()
            fragment.fid = title
            fragment.isDaiding = isDaiding
            fragment.isFromVip = isFromVip
            fragment.type = type
            return fragment
        }
    }

    override fun initUI() {
        mLayoutStatusView = multipleStatusView
        refreshLayout = mRefreshLayout
        // Every item gets 16dp on the left, right and bottom, and only the first item also gets
        // 16dp on top. As a result, the gap between two items is 16dp, not 32dp.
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

    override fun lazyLoad() {
        // isFromVip is checked first, so getInstance(isDaiding = true, isFromVip = true) still
        // calls getVipCourseClassify.
        if (isFromVip) {
            mPresenter?.getVipCourseClassify(fid, page, "10")
        } else if (isDaiding) {
            mPresenter?.getDaidingList(page, type)
        } else {
            mPresenter?.getCourseClassify(fid, page, "10")
        }
    }

    override fun getPagedData(page: Int) {
        // Runs the base paging logic first, then issues the same mode-dependent request with the
        // given page.
        super.getPagedData(page)
        if (isFromVip) {
            mPresenter?.getVipCourseClassify(fid, page, "10")
        } else if (isDaiding) {
            mPresenter?.getDaidingList(page, type)
        } else {
            mPresenter?.getCourseClassify(fid, page, "10")
        }
    }

    override fun showLoading() {
        if (isRefresh()) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // Full-page error states appear only when nothing is listed yet; a failed load-more keeps
        // the list and only shows the toast.
        if (finalData.isEmpty()) {
            if (errorCode == ErrorStatus.NETWORK_ERROR) {
                multipleStatusView?.showNoNetwork()
            } else {
                multipleStatusView?.showError()
            }
        }
    }

    override fun setClassifyData(data: BaseResponse<ArrayList<CourseClassifyBean>>) {
        // Stops the pull-to-refresh spinner whatever the result holds.
        mRefreshLayout.setRefreshing(false)
        mData = data.data
        if (page == 1) {//刷新操作
            finalData.clear()
            finalData.addAll(mData)
            // Rebuilds the layout manager and adapter on every refresh, which also drops any
            // earlier footer.
            setData(finalData)
            if (finalData.isEmpty()) {//没数据--显示空布局
                multipleStatusView?.showEmpty()
            }
        } else {//加载更多操作
            // For example, if page 2 returns 10 items they are appended, and if page 3 then
            // returns 0 items, loadFinish runs.
            if (mData.size > 0) {
                finalData.addAll(mData)
                mPaidCourseAdapter?.notifyDataSetChanged()
            } else {//没有更多数据--加载完毕
                loadFinish()
                // The footer is added only when none exists and the list is not empty, so repeated
                // empty pages do not stack footers.
                if (mPaidCourseAdapter?.footerLayoutCount == 0 && !mPaidCourseAdapter?.data.isNullOrEmpty()) {
                    mPaidCourseAdapter?.addFooterView(UtilHelper.addFooterAppSlogan(mActivity!!, common_recycler, 0f))
                }
            }
        }
    }

    private fun setData(data: ArrayList<CourseClassifyBean>) {
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.run {
            layoutManager = manager
            mPaidCourseAdapter = PaidCourseAdapter(R.layout.main_activity_course_free_zone_new_item, data, isDaiding)
            adapter = mPaidCourseAdapter
            mPaidCourseAdapter?.removeAllFooterView()
        }
        // The click handler indexes finalData by adapter position and opens the video detail with
        // that bean's cid and course_position.
        mPaidCourseAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            IntentUtil.toVideoDetail(finalData[position].cid, finalData[position].course_position)
        }
    }

    override fun getLayoutId(): Int = R.layout.common_recycler_layout

    /**
     * Left empty because the list handles clicks through the adapter's item listener.
     */
    override fun onClick(v: View?) {

    }

    override fun initListener() {

    }


}
