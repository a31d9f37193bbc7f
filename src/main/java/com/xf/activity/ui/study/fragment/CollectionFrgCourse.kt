/*
 * Shows the signed-in user's collected video courses as a paged list and lets the user open a
 * course or remove it from the collection. The presenter is created and attached when the fragment
 * is constructed. Page loads return through setResultData: page 1 rebuilds the adapter around
 * finalData, and later pages append to that same list. A cancel tap records currPosition before
 * asking the presenter to cancel. setCancelResultData then removes the row at that index, so the
 * cancel result must follow the cancel tap that set it.
 */
package com.xf.activity.ui.study.fragment

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ccr.achengdialoglibrary.animation.BounceEnter.BounceEnter
import com.ccr.achengdialoglibrary.animation.ZoomExit.ZoomOutExit
import com.ccr.achengdialoglibrary.dialog.listerner.OnButtonClickListener
import com.ccr.achengdialoglibrary.dialog.widget.dialog.NormalDialog
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.CollectionBean
import com.xf.activity.mvp.contract.CollectionContract
import com.xf.activity.mvp.presenter.CollectionPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.CollectCourseAdapter
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.common_recycler_layout.view.*

class CollectionFrgCourse : BaseFragment<CollectionPresenter>(), CollectionContract.View  {
    // Holds only the rows from the latest response; finalData holds every row shown so far.
    private var mData: ArrayList<CollectionBean> = arrayListOf()
    private var mCollectCourseAdapter: CollectCourseAdapter? = null
    // The adapter is given this same list object, so adding or removing here followed by
    // notifyDataSetChanged changes what the list shows.
    private var finalData = arrayListOf<CollectionBean>()
    private var buyDialog: NormalDialog? = null
    // Starts at -1 and is set by each child-view click. setCancelResultData reads it, so it must
    // already point at the row that was cancelled.
    private var currPosition = -1

    // The presenter is attached at construction, before any view exists, so presenter callbacks
    // depend on the fragment's view being created by the time they arrive.
    init {
        mPresenter = CollectionPresenter()
        mPresenter?.attachView(this)
    }

    companion object {
        fun getInstance(title: String): CollectionFrgCourse {
            val fragment = CollectionFrgCourse()
            val bundle = Bundle()
            // The arguments bundle stays empty.
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initUI() {
        // Pull-to-refresh and load-more are both enabled; they drive getPagedData in the base
        // class.
        refreshLayout = requireView().mRefreshLayout
        requireView().mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
        mLayoutStatusView = requireView().findViewById(R.id.multipleStatusView)
    }

    override fun initListener() {

    }

    override fun onClick(v: View?) {

    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // Requests ten rows per page. The trailing "1" is the same type flag that cancelCollection
        // sends.
        mPresenter?.getCollection(
            getUid(),
            page,
            "10",
            "1"
        )
    }

    override fun lazyLoad() {
        mPresenter?.getCollection(getUid(), page, "10", "1")
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout
    }

    override fun showLoading() {
        // The full-screen loading view appears only for refresh loads. A cancel sets isRefresh to
        // false first, so the list stays visible while the cancel runs.
        if (isRefresh) {
            requireView().multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        requireView().multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // An error status page replaces the list only when nothing has loaded yet. Otherwise the
        // toast is the only feedback and the loaded rows stay visible.
        if (finalData.size <= 0) {
            if (errorCode == ErrorStatus.NETWORK_ERROR) {
                requireView().multipleStatusView?.showNoNetwork()
            } else {
                requireView().multipleStatusView?.showError()
            }
        }
    }

    override fun setCancelResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        if (finalData.size >0){
            // Removes the row recorded when the cancel icon was tapped, not a position passed in
            // with the response.
            finalData.remove(finalData[currPosition])
            mCollectCourseAdapter?.notifyDataSetChanged()

            if (finalData.isEmpty()){
                requireView().multipleStatusView?.showEmpty()
            }
        }

    }

    override fun setResultData(data: BaseResponse<ArrayList<CollectionBean>>) {
        requireView().mRefreshLayout.setRefreshing(false)
        mData = data.data!!

        // Page 1 replaces all rows and builds a new adapter. A later page reuses the adapter that
        // page 1 created, so page 1 must have loaded first.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size == 0) {
                requireView().multipleStatusView?.showEmpty()
            }
        } else {
            if (mData.isNotEmpty()) {
                finalData.addAll(mData)
                mCollectCourseAdapter!!.notifyDataSetChanged()
            } else {
                // An empty later page means there is nothing more to load, so load-more is
                // stopped.
                loadFinish()
            }
        }
    }

    private fun setData(fData: ArrayList<CollectionBean>) {
        val mLayoutManager = LinearLayoutManager(mActivity)
        requireView().common_recycler.layoutManager = mLayoutManager
        mCollectCourseAdapter = CollectCourseAdapter(R.layout.study_activity_collection_course_item, fData)
        requireView().common_recycler.adapter = mCollectCourseAdapter
        // Only courses whose up field is "1" open the video detail page. Any other value only
        // shows a toast.
        mCollectCourseAdapter!!.setOnItemClickListener { adapter, view, position ->
            when (finalData[position].up) {
                "1" -> {
                    IntentUtil.toVideoDetail(
                        finalData[position].id,
                        finalData[position].course_position
                    )
                }
                else -> {
                    ToastUtils.showCustomToast("该课程已下架")
                }
            }
        }

        mCollectCourseAdapter?.setOnItemChildClickListener { adapter, view, position ->
            currPosition = position
            when (view.id) {
                R.id.cancel_collection -> {
                    isRefresh = false
                    UtilHelper.delDialog(
                        mActivity!!,
                        "取消收藏",
                        "您确认取消这门视频课程的收藏吗？",
                        "再想想",
                        "确认",
                        object :
                            UtilHelper.DialogClickListener {
                            override fun confirm() {
                                // Sends the id of the tapped row. The row is removed only when
                                // setCancelResultData arrives, not at this point.
                                mPresenter?.cancelCollection(getUid(), finalData[position].id!!, "1")

                            }
                        })

                }
            }
        }
    }

    // Reuses one NormalDialog for every call, set up with the same cancel-collection text. Both
    // buttons only dismiss it and make no request.
    private fun SaveDialog(position: Int) {
        val normalDialog: NormalDialog?
        if (buyDialog == null) {
            buyDialog = NormalDialog(mActivity)
        }
        normalDialog = buyDialog
        normalDialog!!
            .content("您确认要取消这门视频课程的收藏吗？")
            .contentTextColor(Color.parseColor("#323233"))
            .style(1)
            .titleTextSize(18f)
            .contentTextSize(15f)
            .titleTextColor(Color.parseColor("#323233"))
            .title("取消收藏")
            .btnText("再想想", "确认")
            .btnTextColor(Color.parseColor("#7d7d80"), Color.parseColor("#D5100A"))
            .btnTextSize(18f, 18f)
            .showAnim(BounceEnter())
            .dismissAnim(ZoomOutExit())
            .show()
        normalDialog.setOnButtonClickListener(OnButtonClickListener {
            normalDialog.dismiss()
        }, OnButtonClickListener {
            normalDialog.dismiss()
        })
    }

}
