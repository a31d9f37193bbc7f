/*
 * Shows a paged list of CeoMineActiveBean records in a RecyclerView. Every load goes through
 * CEOMineActivePresenter.getMineActive with a fixed "2", a page size of "10", the date and the
 * region ids. Loads are triggered by lazyLoad, getPagedData, a sticky date event and a home
 * refresh event. Results return to setResultData, which replaces finalData on page 1 and appends
 * to it otherwise. EventBus registration in initUI must be matched by the unregister in onDestroy.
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

class ActiveNoReplyFragment : BaseFragment<CEOMineActivePresenter>(), CEOMineActiveContract.View {
    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout
    }

    override fun initListener() {

    }

    override fun onClick(v: View?) {
    }

    companion object {
        /**
         * The values are written straight to instance fields rather than into an arguments Bundle,
         * so they live only on this fragment instance.
         */
        fun getInstance(source: Int, sheng_id: Int, shi_id: Int, qu_id: Int): ActiveNoReplyFragment {
            var fragment = ActiveNoReplyFragment()
            fragment.source = source
            fragment.sheng_id = sheng_id
            fragment.shi_id = shi_id
            fragment.qu_id = qu_id
            return fragment
        }
    }

    /**
     * The presenter is created and attached when the fragment is constructed, so it already exists
     * by the time initUI registers for events.
     */
    init {
        mPresenter = CEOMineActivePresenter()
        mPresenter?.attachView(this)
    }

    private var mCeoActiveAdapter: CeoActiveAdapter? = null
    private var source = 1// 来源
    private var date = ""// 年限日期
    private var sheng_id: Int = 0// 省
    private var shi_id: Int = 0// 市
    private var qu_id: Int = 0// 区
    /**
     * setData hands finalData to the adapter. Later pages are added to finalData and then
     * notifyDataSetChanged is called, instead of building a new adapter.
     */
    private var mData = ArrayList<CeoMineActiveBean>()// 本页返回的数据
    private var finalData = ArrayList<CeoMineActiveBean>()// 最终展示的数据

    override fun initUI() {
        EventBus.getDefault().register(this)
        mLayoutStatusView = multipleStatusView

        refreshLayout = mRefreshLayout
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
        common_recycler.layoutManager = LinearLayoutManager(mActivity)
        common_recycler.setBackgroundColor(UtilHelper.getColor(mActivity, R.color.color_F2F7F9))
        // The first item gets 8dp above it and every item gets 8dp below it, so items sit 8dp
        // apart with an 8dp gap at the top.
        common_recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                super.getItemOffsets(outRect, itemPosition, parent)
                if (itemPosition == 0) {
                    outRect.top = UtilHelper.dip2px(context, 8f)
                }
                outRect.bottom = UtilHelper.dip2px(context, 8f)
            }
        })
    }

    /**
     * Because it is sticky, a date posted before initUI registered is still delivered on
     * registration. POSTING runs the handler on the poster's thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun onSelectDateEvent(selectActiveDateEvent: SelectActiveDateEvent) {
        if (selectActiveDateEvent.isActive) {
            date = selectActiveDateEvent.date
            if (null != mPresenter) {
                //年限日期改变时，页码重置为1
                page = 1
                mPresenter?.getMineActive(uid, source, "2", date, "10", page, sheng_id, shi_id, qu_id)
            }
            // Only events with isActive are consumed. Removing the sticky event stops it being
            // delivered again to later registrations, even when no request was sent.
            EventBus.getDefault().removeStickyEvent(selectActiveDateEvent)
        }
    }

    // 首页刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homeRefreshEvent(it: HomeRefreshEvent) {
        if (it.isRefresh) {
            // With page back at 1, the next setResultData replaces the list instead of appending
            // to it.
            page = 1
            lazyLoad()
        }
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // This uses the page argument, not the page field.
        mPresenter?.getMineActive(uid, source, "2", date, "10", page, sheng_id, shi_id, qu_id)
    }

    override fun lazyLoad() {
        mPresenter?.getMineActive(uid, source, "2", date, "10", page, sheng_id, shi_id, qu_id)
    }

    /**
     * For example, page 1 with zero items shows the empty state and hides the list. Page 3 with
     * zero items calls loadFinish and may add a footer.
     */
    override fun setResultData(data: BaseResponse<ArrayList<CeoMineActiveBean>>) {
        mRefreshLayout.isRefreshing = false
        mData = data.data
        ViewUtils.visibility(common_recycler, true)
        // 设置数据
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size <= 0) {
                multipleStatusView?.showEmpty()
                ViewUtils.visibility(common_recycler,false)
            }
        } else {
            if (mData.size > 0) {
                finalData.addAll(mData)
                mCeoActiveAdapter?.notifyDataSetChanged()
            } else {
                loadFinish()
                // The footer count check means repeated empty pages add the slogan footer at most
                // once, and only when the adapter already shows items.
                if (null != mCeoActiveAdapter && mCeoActiveAdapter!!.footerLayoutCount == 0) {
                    if (null != mCeoActiveAdapter?.data && !mCeoActiveAdapter?.data?.isEmpty()!!) {
                        mCeoActiveAdapter?.addFooterView(UtilHelper.addFooterAppSlogan(mActivity!!, common_recycler, 12f))
                    }
                }
            }
        }
    }

    // 初始化
    fun setData(data: ArrayList<CeoMineActiveBean>) {
        // A new adapter is built for every page-1 result, so the click listener is attached again
        // each time.
        mCeoActiveAdapter = CeoActiveAdapter(R.layout.ceo_mine_active_item, data)
        common_recycler.adapter = mCeoActiveAdapter
        mCeoActiveAdapter?.notifyDataSetChanged()
        mCeoActiveAdapter?.onItemClickListener = object : com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<Any, com.chad.library.adapter.base.BaseViewHolder>?, view: View?, i: Int) {
                // The position i indexes finalData. isMyActive is true only when source is 1.
                mARouter.build("/com/CeoActiveTemplateDetailActivity").withString("id", finalData[i].id.toString())
                        .withBoolean("isMyActive", source == 1).withString("flag", "3").navigation()
            }
        }
    }

    override fun showLoading() {
        // The full-screen loading view appears only while isRefresh is true.
        if (isRefresh) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // When items are already shown, a failure only produces the toast and the list stays
        // visible. The status view changes only when nothing has been loaded.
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
        // This pairs with the register call in initUI.
        EventBus.getDefault().unregister(this)
    }
}
