/*
 * Shows a paged list of either new or hot courses, chosen by type. lazyLoad reads type and title
 * from the arguments, then asks the presenter for page data; getPagedData repeats the same choice
 * for later pages. Both result callbacks end in setComData. Page 1 builds an adapter over
 * finalData, later pages append to it, and an empty later page calls loadFinish. Refresh is set to
 * the bottom direction only.
 */
package com.xf.activity.ui.main.fragment

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.common.MultipleStatusView
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.ClassifyCatalogBean
import com.xf.activity.bean.CourseClassifyBean
import com.xf.activity.mvp.contract.NewCourseContract
import com.xf.activity.mvp.presenter.NewCoursePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.PaidCourseAdapter
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.LogUtil
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper

class HotNewCourseFragment : BaseFragment<NewCoursePresenter>(), NewCourseContract.View {
    override fun setCatalogResultData(data: BaseResponse<ArrayList<ClassifyCatalogBean>>) {

    }


    /**
     * Must be assigned, by getInstance or lazyLoad, before getPagedData reads it.
     */
    private lateinit var type: String
    /**
     * Defaults to "0" when no title is supplied.
     */
    private var fid = "0"
    private var mPaidCourseAdapter: PaidCourseAdapter? = null
    private var mData = arrayListOf<CourseClassifyBean>()
    private var finalData: ArrayList<CourseClassifyBean> = arrayListOf()


    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout
    }

    init {
        mPresenter = NewCoursePresenter()
        mPresenter?.attachView(this)
    }


    override fun initUI() {
        mLayoutStatusView = view!!.findViewById(R.id.multipleStatusView) as MultipleStatusView?
        val refreshLayout = view!!.findViewById(R.id.mRefreshLayout) as RefreshLayout
        setRefreshLayout(refreshLayout)
        // Limits the refresh layout to the bottom direction, used here for loading further pages.
        refreshLayout.setDirection(RefreshLayoutDirection.BOTTOM)
        val recy = view!!.findViewById(R.id.common_recycler) as RecyclerView
        // 16dp on the sides and below every item, plus 16dp above only the first item.
        recy.addItemDecoration(object : RecyclerView.ItemDecoration() {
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


    override fun initListener() {
    }

    override fun showLoading() {
        // Full-screen loading shows only before the first adapter exists; after that, requests
        // leave the list visible.
        if (mPaidCourseAdapter == null) {
            val msv = view!!.findViewById(R.id.multipleStatusView) as MultipleStatusView?
            msv?.showLoading()
        }
    }

    override fun dismissLoading() {
        val msv = view!!.findViewById(R.id.multipleStatusView) as MultipleStatusView?
        msv?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // The status page replaces the list on any error, even when rows are already shown.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            val msv = view!!.findViewById(R.id.multipleStatusView) as MultipleStatusView?
            msv?.showNoNetwork()
        } else {
            val msv = view!!.findViewById(R.id.multipleStatusView) as MultipleStatusView?
            msv?.showError()
        }
    }

    override fun lazyLoad() {
        // Argument values override the fields, and a missing key leaves the field unchanged.
        arguments?.getString("type")?.let { type = it }
        arguments?.getString("title")?.let { fid = it }
        LogUtil.d("CourseLog", "fid:" + type)
        // Only "new" selects the new-course request; any other type, including an empty one,
        // requests hot courses.
        when (type) {
            "new" -> {
                mPresenter?.getNewCourse(fid, page, "10")
            }
            else -> {
                mPresenter?.getHotCourse(fid, page, "10")
            }
        }
    }

    //刷新
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // Same choice as lazyLoad, using the page passed in.
        when (type) {
            "new" -> {
                mPresenter?.getNewCourse(fid, page, "10")
            }
            else -> {
                mPresenter?.getHotCourse(fid, page, "10")
            }
        }
    }

    override fun onClick(v: View?) {

    }

    /**
     * New and hot results share one handling path.
     */
    override fun setNewResultData(data: BaseResponse<ArrayList<CourseClassifyBean>>) {
        setComData(data.data)
    }

    override fun setHotResultData(data: BaseResponse<ArrayList<CourseClassifyBean>>) {
        setComData(data.data)
    }

    /**
     * For example, page 1 with 10 rows resets finalData to 10 and builds the adapter, while page 1
     * with none shows the empty state. Page 2 with 10 rows grows finalData to 20 and notifies the
     * adapter.
     */
    private fun setComData(data: ArrayList<CourseClassifyBean>) {
        var refreshLayout = view!!.findViewById(R.id.mRefreshLayout) as RefreshLayout
        refreshLayout.setRefreshing(false)
        mData = data
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.isEmpty()) {
                val msv = view!!.findViewById(R.id.multipleStatusView) as MultipleStatusView?
                msv?.showEmpty()
            }
        } else {
            if (mData.isNotEmpty()) {
                finalData.addAll(mData)
                mPaidCourseAdapter?.notifyDataSetChanged()
            } else {
                // An empty later page ends paging; this path adds no footer.
                loadFinish()
            }
        }
    }


    /**
     * Creates a fresh layout manager and adapter over the given list each time page 1 arrives.
     */
    private fun setData(data: ArrayList<CourseClassifyBean>) {
        val mLayoutManager = LinearLayoutManager(mActivity)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        var common_recycler = view!!.findViewById(R.id.common_recycler) as RecyclerView
        common_recycler.layoutManager = mLayoutManager
        mPaidCourseAdapter = PaidCourseAdapter(R.layout.main_activity_course_free_zone_new_item, data)
        var common_recycler1 = view!!.findViewById(R.id.common_recycler) as RecyclerView
        common_recycler1.adapter = mPaidCourseAdapter
        mPaidCourseAdapter?.notifyDataSetChanged()
        mPaidCourseAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // position indexes finalData, whose cid and course_position open the video detail
                // screen.
                IntentUtil.toVideoDetail(finalData[position].cid, finalData[position].course_position)
            }
        })
    }


    companion object {
        /**
         * title is stored as fid under the "title" key, which lazyLoad reads back.
         */
        fun getInstance(title: String, type: String): HotNewCourseFragment {
            val fragment = HotNewCourseFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("type", type)
            fragment.setArguments(bundle)
            fragment.fid = title
            fragment.type = type
            return fragment
        }
    }
}
