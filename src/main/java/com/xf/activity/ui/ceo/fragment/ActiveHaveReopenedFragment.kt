/*
 * Shows a paged list of items fetched through CEOMineActivePresenter, passing the fixed strings
 * "3" and "10" with a date and three region ids kept in fields. Loads start from lazyLoad, from
 * getPagedData, from a HomeRefreshEvent that resets to page 1, and from a sticky
 * SelectActiveDateEvent that stores a new date and reloads page 1. Every result goes to
 * setResultData, which rebuilds the adapter on page 1 and appends to finalData on later pages. The
 * adapter and the click handler both read finalData, and the EventBus registration made in initUI
 * is undone in onDestroy.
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
import kotlinx.android.synthetic.main.common_recycler_layout.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @describe  已开启页面
 */
class ActiveHaveReopenedFragment : BaseFragment<CEOMineActivePresenter>(), CEOMineActiveContract.View {

    /**
     * Holds only the latest response page, while finalData gathers all pages and is the list
     * handed to the adapter.
     */
    private var mData: ArrayList<CeoMineActiveBean> = ArrayList()
    private var finalData: ArrayList<CeoMineActiveBean> = ArrayList()
    private var mCeoActiveAdapter: CeoActiveAdapter? = null
    /**
     * Stays empty until a SelectActiveDateEvent supplies a date, and is sent as it stands in every
     * request.
     */
    private var date: String = ""
    private var source: Int = 1
    private var sheng_id: Int = 0
    private var shi_id: Int = 0
    private var qu_id: Int = 0

    companion object {
        /**
         * Copies source and the three region ids into the fields that every request passes to the
         * presenter.
         */
        fun getInstance(source: Int, sheng_id: Int, shi_id: Int, qu_id: Int): ActiveHaveReopenedFragment {
            val fragment = ActiveHaveReopenedFragment()
            fragment.source = source
            fragment.sheng_id = sheng_id
            fragment.shi_id = shi_id
            fragment.qu_id = qu_id
            return fragment
        }
    }

    /**
     * The presenter is created and attached when the fragment is constructed, so it already exists
     * when initUI registers for events.
     */
    init {
        mPresenter = CEOMineActivePresenter()
        mPresenter?.attachView(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homeRefreshEvent(homeRefreshEvent: HomeRefreshEvent) {   //首页点击选中后刷新数据
        // Only a refresh request resets paging to page 1 and reloads, and other HomeRefreshEvents
        // are ignored.
        if (homeRefreshEvent.isRefresh) {
            setPage(1)
            lazyLoad()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout
    }

    override fun initListener() {

    }

    override fun initUI() {
        // Registering here delivers any pending sticky SelectActiveDateEvent at once, on the
        // thread that calls register.
        EventBus.getDefault().register(this)
        mLayoutStatusView = multipleStatusView
        refreshLayout = mRefreshLayout
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
        common_recycler.layoutManager = LinearLayoutManager(mActivity)
        common_recycler.setBackgroundColor(UtilHelper.getColor(mActivity, R.color.color_F2F7F9))
        common_recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                super.getItemOffsets(outRect, itemPosition, parent)

                // Only the first row gets a top gap, so the list starts 8dp down and each row is
                // followed by a single 8dp bottom gap.
                if (itemPosition == 0)
                    outRect.top = UtilHelper.dip2px(context, 8f)

                outRect.bottom = UtilHelper.dip2px(context, 8f)
            }
        })
    }

    override fun onClick(v: View) {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun onSelectDateEvent(selectActiveDateEvent: SelectActiveDateEvent) {
        // Events with isActive unset stay in the bus, while active ones are removed after use so
        // the same date is not applied again on a later registration.
        if (selectActiveDateEvent.isActive) {
            date = selectActiveDateEvent.date
            if (mPresenter != null) {
                setPage(1)
                mPresenter?.getMineActive(uid, source, "3", date, "10", page, sheng_id, shi_id, qu_id)
            }
            EventBus.getDefault().removeStickyEvent(selectActiveDateEvent)
        }
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getMineActive(uid, source, "3", date, "10", page, sheng_id, shi_id, qu_id)
    }

    override fun lazyLoad() {
        mPresenter?.getMineActive(uid, source, "3", date, "10", page, sheng_id, shi_id, qu_id)
    }

    /**
     * Page 1 replaces finalData and rebuilds the adapter, and later pages append in place. An
     * empty later page calls loadFinish and adds the slogan footer once, and only when the adapter
     * has items and no footer yet. For example, page 3 returning zero items after 20 loaded rows
     * adds the footer.
     */
    override fun setResultData(data: BaseResponse<ArrayList<CeoMineActiveBean>>) {
        mRefreshLayout.isRefreshing = false
        mData = data.data
        ViewUtils.visibility(common_recycler, true)
        if (page == 1) {   //第一页
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size <= 0) {
                multipleStatusView?.showEmpty()
                ViewUtils.visibility(common_recycler, false)
            }
        } else {   //下一页
            if (mData.size > 0) {
                finalData.addAll(mData)
                mCeoActiveAdapter?.notifyDataSetChanged()
            } else {
                loadFinish()
                if (mCeoActiveAdapter?.footerLayoutCount == 0 && !mCeoActiveAdapter?.data.isNullOrEmpty()) {
                    mCeoActiveAdapter?.addFooterView(UtilHelper.addFooterAppSlogan(mActivity!!, common_recycler, 12f))
                }
            }
        }
    }

    fun setData(data: ArrayList<CeoMineActiveBean>) {
        mCeoActiveAdapter = CeoActiveAdapter(R.layout.ceo_mine_active_item, data)
        common_recycler.adapter = mCeoActiveAdapter
        mCeoActiveAdapter?.notifyDataSetChanged()
        // The clicked position indexes finalData to get the id passed to the detail screen.
        mCeoActiveAdapter?.setOnItemClickListener { _, _, i ->
            mARouter.build("/com/CEOActiveDetailActivity")
                    .withString("id", finalData[i].id.toString())
                    .navigation()
        }
    }

    override fun showLoading() {
        // The full-screen loading view appears only while isRefresh is set.
        if (isRefresh)
            multipleStatusView?.showLoading()
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // The toast always appears, but the no-network or error view replaces the list only when
        // nothing has been loaded yet, so a failed later page leaves the existing rows visible.
        if (finalData.size <= 0)
            if (errorCode == ErrorStatus.NETWORK_ERROR)
                multipleStatusView?.showNoNetwork()
            else
                multipleStatusView?.showError()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
