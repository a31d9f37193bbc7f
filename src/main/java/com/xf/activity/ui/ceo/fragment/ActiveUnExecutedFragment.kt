/*
 * Shows a paged, pull-to-refresh list of active items fetched through CEOMineActivePresenter.
 * Every request passes "1" and page size "10" along with the fragment's date, source and region
 * ids. Requests come from lazyLoad, the paging callback getPagedData, a sticky date-selection
 * event and a home refresh event. Each reply lands in setResultData, which rebuilds the adapter on
 * page 1 and appends otherwise. EventBus registration starts in initUI and ends in onDestroy.
 */
package com.xf.activity.ui.ceo.fragment

import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.CeoMineActiveBean
import com.xf.activity.bean.event.HomeRefreshEvent
import com.xf.activity.bean.event.SelectActiveDateEvent
import com.xf.activity.mvp.contract.CEOMineActiveContract
import com.xf.activity.mvp.presenter.CEOMineActivePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.ceo.adapter.CeoActiveAdapter
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils

import java.util.ArrayList

import kotlinx.android.synthetic.main.common_recycler_layout.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ActiveUnExecutedFragment :
    BaseFragment<CEOMineActivePresenter>(),
    CEOMineActiveContract.View {
    /**
     * mData holds only the latest page. finalData accumulates every page, is handed to the adapter
     * in setData, and is what item clicks index into.
     */
    private var mData: ArrayList<CeoMineActiveBean> = ArrayList()
    private var finalData: ArrayList<CeoMineActiveBean> = ArrayList()

    /**
     * Empty until an active date-selection event arrives; sent unchanged in every request.
     */
    private var date = ""
    var sheng_id = 0
    var shi_id = 0
    var qu_id = 0
    /**
     * Defaults to 1. Besides being sent in requests, it sets isMyActive on item navigation, which
     * is true only when source is 1.
     */
    private var source = 1

    private var mCeoActiveAdapter: CeoActiveAdapter? = null

    /**
     * Created at construction, so instances from getInstance already have an attached presenter
     * before any lifecycle callback runs.
     */
    init {
        mPresenter = CEOMineActivePresenter()
        mPresenter?.attachView(this)
    }


    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout
    }

    override fun initUI() {
        // Since the date handler is sticky, registering here delivers any date event stored before
        // this fragment existed.
        EventBus.getDefault().register(this)
        mLayoutStatusView = multipleStatusView
        refreshLayout = mRefreshLayout
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
        common_recycler.layoutManager = LinearLayoutManager(mActivity)
        common_recycler.setBackgroundColor(UtilHelper.getColor(mActivity, R.color.color_F2F7F9))

        // Adds 8dp above the first item only and 8dp below every item. Neighbouring items are
        // therefore separated by 8dp, not 16.
        common_recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                itemPosition: Int,
                parent: RecyclerView
            ) {
                super.getItemOffsets(outRect, itemPosition, parent)
                if (itemPosition == 0) {
                    outRect.top = UtilHelper.dip2px(context, 8f)
                }
                outRect.bottom = UtilHelper.dip2px(context, 8f)
            }
        })
    }


    override fun initListener() {

    }

    override fun onClick(v: View?) {
    }

    /**
     * POSTING runs on the poster's thread, or during register for a stored sticky event. Inactive
     * events are ignored. If mPresenter is null, the date is still stored but no request is sent.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun onSelectDateEvent(selectActiveDateEvent: SelectActiveDateEvent) {
        if (selectActiveDateEvent.isActive) {
            date = selectActiveDateEvent.date
            if (mPresenter != null) {
                page = 1
                mPresenter?.getMineActive(
                    uid,
                    source,
                    "1",
                    date,
                    "10",
                    page,
                    sheng_id,
                    shi_id,
                    qu_id
                )
            }
            // Removing the sticky event stops later registrations from receiving the same date
            // again.
            EventBus.getDefault().removeStickyEvent(selectActiveDateEvent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homeRefreshEvent(it: HomeRefreshEvent) {
        if (it.isRefresh) {
            page = 1
            lazyLoad()
        }
    }


    /**
     * The page parameter shadows the field, so this fetches whichever page the base class asks
     * for.
     */
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getMineActive(
            uid,
            source,
            "1",
            date,
            "10",
            page,
            sheng_id,
            shi_id,
            qu_id
        )
    }

    override fun lazyLoad() {
        mPresenter?.getMineActive(
            uid,
            source,
            "1",
            date,
            "10",
            page,
            sheng_id,
            shi_id,
            qu_id
        )
    }

    companion object {
        /**
         * The fields are set after construction, so they take effect for the first request.
         */
        fun getInstance(
            source: Int,
            sheng_id: Int,
            shi_id: Int,
            qu_id: Int
        ): ActiveUnExecutedFragment {
            val activeUnExecutedFragment = ActiveUnExecutedFragment()
            activeUnExecutedFragment.source = source
            activeUnExecutedFragment.sheng_id = sheng_id
            activeUnExecutedFragment.shi_id = shi_id
            activeUnExecutedFragment.qu_id = qu_id
            return activeUnExecutedFragment
        }
    }

    override fun setResultData(data: BaseResponse<ArrayList<CeoMineActiveBean>>) {
        mRefreshLayout.setRefreshing(false)
        mData = data.data
        ViewUtils.visibility(common_recycler, true)
        // On page 1, finalData is replaced by the reply and a fresh adapter is built; an empty
        // reply shows the empty state and hides the list.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size <= 0) {
                multipleStatusView?.showEmpty()
                ViewUtils.visibility(common_recycler, false)
            }
        } else {
            // On a later page, an empty reply means no more data. The slogan footer is added only
            // once, and only when the adapter already has items.
            if (mData.size > 0) {
                finalData.addAll(mData)
                mCeoActiveAdapter?.notifyDataSetChanged()
            } else {
                loadFinish()
                if (mCeoActiveAdapter?.footerLayoutCount == 0) {
                    if (!mCeoActiveAdapter?.data.isNullOrEmpty()) {
                        mCeoActiveAdapter?.addFooterView(
                            UtilHelper.addFooterAppSlogan(
                                mActivity ?: throw NullPointerException(),
                                common_recycler,
                                12f
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds a new adapter on every call. Click positions index finalData, so it must stay the
     * list the adapter shows.
     */
    fun setData(data: ArrayList<CeoMineActiveBean>) {
        mCeoActiveAdapter = CeoActiveAdapter(
            R.layout.ceo_mine_active_item,
            data
        )
        common_recycler.adapter = mCeoActiveAdapter
        mCeoActiveAdapter?.notifyDataSetChanged()
        mCeoActiveAdapter?.setOnItemClickListener { _, _, position ->
            mARouter.build("/com/CeoActiveTemplateDetailActivity")
                .withString("id", finalData[position].id.toString())
                .withBoolean("isMyActive", source == 1)
                .withString("flag", "1")
                .navigation()
        }
    }

    override fun showLoading() {
        // The full-screen loading view is shown only while refreshing, so loading more pages
        // leaves the list visible.
        if (isRefresh) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // The error or no-network state is shown only when nothing is displayed; otherwise the
        // toast is the only feedback.
        if (finalData.size <= 0) {
            if (errorCode == ErrorStatus.NETWORK_ERROR) {
                multipleStatusView?.showNoNetwork()
            } else {
                multipleStatusView?.showError()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
