/*
 * Shows a paged, vertical list of course items in one of three modes: VIP courses, a module list
 * (isDaiding) or an ordinary classify list by fid. lazyLoad and getPagedData call the presenter
 * method for the active mode, and the presenter answers through setClassifyData or showError. Page
 * 1 replaces finalData and builds a new adapter over it. Later pages append to finalData, and an
 * empty later page ends loading and adds a slogan footer once. The status view switches between
 * loading, content, empty, error and no-network depending on whether any rows are shown.
 */
package com.xf.activity.ui.main.fragment

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.common.MultipleStatusView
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

/**
 * 课程分类列表：普通分类、VIP 专享或首页模块列表
 */

class HomeNewCourseClassifyFragment : BaseFragment<CourseClassifyPresenter>(), CourseClassifyContract.View {


    /**
     * mData holds only the latest page returned; finalData collects every page and is the list the
     * adapter is built over, so item clicks index into it.
     */
    private var mData = arrayListOf<CourseClassifyBean>()
    private var finalData = arrayListOf<CourseClassifyBean>()
    private var mPaidCourseAdapter: PaidCourseAdapter? = null

    /**
     * getInstance writes these options into fields and also into the fragment's arguments, which
     * onCreate reads back when the system recreates the fragment.
     */
    private var fid = ""
    private var mid = ""
    private var isDaiding: Boolean = false //获取代丁列表
    private var isFromVip: Boolean = false//获取vip专享
    private var type = "1"

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout
    }

    /**
     * Each getter uses the field's current value as its default, so a missing key keeps whatever
     * getInstance already set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            fid = it.getString("fid", fid)
            mid = it.getString("mid", mid)
            isDaiding = it.getBoolean("isDaiding", isDaiding)
            isFromVip = it.getBoolean("isFromVip", isFromVip)
            type = it.getString("type", type)
        }
    }

    /**
     * Runs at construction, so the presenter is attached before any lifecycle callback; lazyLoad
     * and getPagedData depend on mPresenter being set.
     */
    init {
        mPresenter = CourseClassifyPresenter()
        mPresenter?.attachView(this)
    }


    override fun initUI() {
        mLayoutStatusView = view!!.findViewById(R.id.multipleStatusView) as MultipleStatusView?
        val refreshLayout = view!!.findViewById(R.id.mRefreshLayout) as RefreshLayout
        setRefreshLayout(refreshLayout)
        val recy = view!!.findViewById(R.id.common_recycler) as RecyclerView
        // Every item gets 16dp left, right and bottom, and only the first also gets 16dp on top,
        // so the gap between neighbours stays 16dp rather than 32dp.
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
        // The full-screen loading state appears only while isRefresh is true; otherwise the
        // current list stays visible during the request.
        if (isRefresh) {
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
        // The toast always shows, but the status page replaces the list only when nothing has been
        // loaded yet, so a failed later page keeps the rows already shown.
        if (finalData.isEmpty()) {
            if (errorCode == ErrorStatus.NETWORK_ERROR) {
                val msv = view!!.findViewById(R.id.multipleStatusView) as MultipleStatusView?
                msv?.showNoNetwork()
            } else {
                val msv = view!!.findViewById(R.id.multipleStatusView) as MultipleStatusView?
                msv?.showError()
            }
        }

    }

    /**
     * isFromVip takes priority over isDaiding. The VIP and classify requests send fid with a page
     * size of "10"; the module list sends mid and page only.
     */
    override fun lazyLoad() {
        if (isFromVip) {
            mPresenter?.getVipCourseClassify(fid, page, "10")
        } else {
            if (isDaiding) {
                mPresenter?.getHomeModuleList(mid, page)
            } else {
                mPresenter?.getCourseClassify(fid, page, "10")
            }
        }
    }

    //刷新
    override fun getPagedData(page: Int) {
        // Same dispatch as lazyLoad, but it uses the page passed in, which shadows the field.
        super.getPagedData(page)
        if (isFromVip) {
            mPresenter?.getVipCourseClassify(fid, page, "10")
        } else {
            if (isDaiding) {
                mPresenter?.getHomeModuleList(mid, page)
            } else {
                mPresenter?.getCourseClassify(fid, page, "10")
            }
        }
    }

    override fun onClick(v: View?) {

    }

    override fun setClassifyData(data: BaseResponse<ArrayList<CourseClassifyBean>>) {
        val refreshLayout = view!!.findViewById(R.id.mRefreshLayout) as RefreshLayout
        // The refresh spinner stops for every response, first page or later.
        refreshLayout.setRefreshing(false)
        mData = data.data
        // First page: for example, 10 returned rows replace finalData and get a fresh adapter; 0
        // rows show the empty state instead.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.isEmpty()) {
                val msv = view!!.findViewById(R.id.multipleStatusView) as MultipleStatusView?
                msv?.showEmpty()
            }

        } else {
            // Later page: for example, 10 new rows on top of 20 make 30 in finalData, and the
            // adapter built over it is notified rather than rebuilt.
            if (mData.size > 0) {
                finalData.addAll(mData)
                mPaidCourseAdapter?.notifyDataSetChanged()
            } else {
                // An empty later page ends paging. The slogan footer is added only if the adapter
                // has no footer and holds rows, so repeated empty pages do not stack footers.
                loadFinish()
                if (mPaidCourseAdapter?.getFooterLayoutCount() == 0) {
                    if (mPaidCourseAdapter?.getData() != null && mPaidCourseAdapter?.getData()!!.isNotEmpty()) {
                        var commonView = view!!.findViewById(R.id.common_recycler) as RecyclerView
                        mPaidCourseAdapter?.addFooterView(
                                UtilHelper.addFooterAppSlogan(mActivity!!, commonView, 0f))

                    }
                }
            }

        }

    }

    /**
     *  设置数据
     */
    private fun setData(data: ArrayList<CourseClassifyBean>) {
        // Rebuilt on each first-page load: a new layout manager and a new adapter over the given
        // list, with isDaiding passed on to the adapter.
        val mLayoutManager = LinearLayoutManager(mActivity)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        val common_recycler = view!!.findViewById(R.id.common_recycler) as RecyclerView
        common_recycler.layoutManager = mLayoutManager
        mPaidCourseAdapter = PaidCourseAdapter(R.layout.main_activity_course_free_zone_new_item, data, isDaiding)
        val common_recylerA = view!!.findViewById(R.id.common_recycler) as RecyclerView
        common_recylerA.adapter = mPaidCourseAdapter
        mPaidCourseAdapter?.removeAllFooterView()
        mPaidCourseAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // position indexes finalData, whose cid and course_position are passed to the
                // video detail screen.
                IntentUtil.toVideoDetail(finalData[position].cid, finalData[position].course_position)
            }
        })
    }


    companion object {
        /**
         * title becomes fid and moduleId becomes mid; both go into fields and arguments.
         */
        fun getInstance(title: String = "", isDaiding: Boolean = false, isFromVip: Boolean = false, type: String = "1", moduleId: String = ""): HomeNewCourseClassifyFragment {
            val fragment = HomeNewCourseClassifyFragment()
            val bundle = Bundle()
            bundle.putString("fid", title)
            bundle.putString("mid", moduleId)
            bundle.putBoolean("isDaiding", isDaiding)
            bundle.putBoolean("isFromVip", isFromVip)
            bundle.putString("type", type)
            fragment.setArguments(bundle)
            fragment.fid = title
            fragment.mid = moduleId
            fragment.isDaiding = isDaiding
            fragment.isFromVip = isFromVip
            fragment.type = type
            return fragment
        }
    }


}
