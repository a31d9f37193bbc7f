/*
 * Shows a paged ranking list of CEOSonAllowanceBean items fetched through CEODataRankPresenter,
 * using the agent allowance call when SPUtils.getCeoLevel() is "3" and the list data call
 * otherwise. lazyLoad requests the first load and getPagedData requests later pages. Results are
 * handled in setListResultData and failures in showError. Both fill the adapter, switch the
 * refresh layout on or off and swap empty, error or network footer views. A CEODataRankEvent with
 * a matching rank_type reloads from page 1; the bus subscription runs from initUI to onDestroy.
 */
package com.xf.activity.ui.ceo.fragment

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseListFragment
import com.xf.activity.bean.CEOSonAllowanceBean
import com.xf.activity.bean.event.CEODataRankEvent
import com.xf.activity.mvp.contract.CEODataRankContract
import com.xf.activity.mvp.presenter.CEODataRankPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.ceo.adapter.CeoDataUserRankAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CEODataRankFragment : BaseListFragment<CEODataRankPresenter, CeoDataUserRankAdapter>(),
    CEODataRankContract.View<CEOSonAllowanceBean> {
    /**
     * getInstance overwrites these defaults before the fragment is shown. date_type and sort go
     * into every presenter request, and rank_type chooses the adapter mode and filters events.
     */
    private var date_type = "thismonth"
    private var rank_type = NEW_ADD
    private var sort = "commission"
    /**
     * These footer views are inflated on first need and then reused.
     */
    private var errorView: View? = null
    private var emptyView: View? = null
    private var networkView: View? = null

    /**
     * The presenter is created and attached at construction, so it exists before lazyLoad or any
     * event can call it.
     */
    init {
        mPresenter = CEODataRankPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_only_refreshlayout
    }

    /**
     * Page 1 replaces the adapter data and any later page appends to it; a later page with no
     * items leaves the list unchanged.
     */
    override fun setListResultData(data: BaseResponse<CEOSonAllowanceBean>) {
        //停止刷新
        requireView().findViewById<RefreshLayout>(R.id.mRefreshLayout)?.isRefreshing = false
        // Footers are cleared before new rows arrive, so an empty, error or network view from an
        // earlier response does not stay under them.
        adapter?.removeAllFooterView()
        if (page == 1) {
            // An empty first page clears the list, shows the empty view and returns before the
            // has_more_page check.
            if (data.data.items.isNullOrEmpty()) {
                //如果是空数据则 禁止刷新
                requireView().findViewById<RefreshLayout>(R.id.mRefreshLayout)?.isEnabled = false
                adapter?.setNewData(null)
                // The null check inflates the empty view only once; footers were cleared above.
                if (emptyView == null) {
                    emptyView = UtilHelper.inflate(mActivity!!, R.layout.layout_empty_view)
                    // The height is the screen height less 160 dp. On a 1920 px screen where 160
                    // dp comes to 480 px, the view is 1440 px tall.
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        UtilHelper.getScreenHeightPx(mActivity!!) - UtilHelper.dip2px(mActivity, 160f)
                    )
                    emptyView!!.layoutParams = layoutParams
                }
                adapter?.addFooterView(emptyView)
                return
            }
            adapter?.setNewData(data.data.items)
        } else {
            if (!data.data.items.isNullOrEmpty()) {
                adapter?.addData(data.data.items)
            }
        }

        // Re-enabled because an earlier empty or error result may have disabled pulling.
        requireView().findViewById<RefreshLayout>(R.id.mRefreshLayout)?.isEnabled = true
        // When no pages remain, pulling is disabled. Otherwise the direction is set to BOTTOM so a
        // pull loads the next page.
        if (!data.data.has_more_page) {
            ToastUtils.showCustomToast("已经全部加载完成")
            requireView().findViewById<RefreshLayout>(R.id.mRefreshLayout)?.isEnabled = false
        } else {
            requireView().findViewById<RefreshLayout>(R.id.mRefreshLayout)
                .setDirection(RefreshLayoutDirection.BOTTOM)
        }
    }

    override fun initListener() {

    }

    override fun initUI() {
        EventBus.getDefault().register(this)
        initDefaultRefreshLayout()
        requireView().findViewById<RefreshLayout>(R.id.mRefreshLayout).direction = RefreshLayoutDirection.BOTTOM
        // The adapter is built with the rank_type in effect when the UI is set up.
        requireView().findViewById<RecyclerView>(R.id.common_recycler)?.adapter = setAdapter(CeoDataUserRankAdapter(rank_type))
        // At level "3" a tap opens agent detail with the item's aid. Other levels open the next
        // data level with the item's name and province, city and district ids.
        adapter?.setOnItemClickListener { _, _, position ->
            val bean: CEOSonAllowanceBean.Item? = adapter!!.data[position]
            if (bean != null) {
                if (SPUtils.getCeoLevel() == "3") {
                    //进代理商详情
                    println("-----进代理商详情--------")
                    ARouter.getInstance().build("/com/CEOAgentDetailActivity").withInt("aid", bean.aid).navigation()
                } else {
                    println("-----点击市，区总裁--------")
                    ARouter.getInstance().build("/com/CEONextDataActivity").withString("title", bean.name).withInt("sheng_id", bean.sheng_id)
                        .withInt("shi_id", bean.shi_id).withInt("qu_id", bean.qu_id).navigation()
                }
            }
        }
    }


    override fun dismissLoading() {

    }

    override fun showLoading() {

    }

    /**
     * Uses the same level branch as lazyLoad. getListData takes page before sort, while
     * getAgentAllowanceList takes sort before page.
     */
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        if (SPUtils.getCeoLevel() != "3") {
            mPresenter?.getListData(date_type, "", page, sort)
        } else {
            mPresenter?.getAgentAllowanceList(date_type, "", sort, page)
        }
    }

    override fun onClick(v: View?) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCEODataRankEvent(event: CEODataRankEvent?) {
        // Only the fragment whose rank_type matches the event reloads. The event's date_type and
        // sort are stored in the fields so later pages use them too.
        if (event != null && rank_type == event.rank_type) {
            // Resetting to page 1 makes setListResultData replace the list rather than append to
            // it.
            page = 1
            date_type = event.date_type
            sort = event.sort
            if (SPUtils.getCeoLevel() == "3") {
                mPresenter?.getAgentAllowanceList(event.date_type, "", event.sort, page)
            } else {
                mPresenter?.getListData(event.date_type, "", page, event.sort)
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initUI, so the destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Requests whatever page is currently set, so a retry from the error or network view asks for
     * that same page again.
     */
    override fun lazyLoad() {
        if (SPUtils.getCeoLevel() == "3") {
            mPresenter?.getAgentAllowanceList(date_type, "", sort, page)
        } else {
            mPresenter?.getListData(date_type, "", page, sort)
        }
    }

    /**
     * A footer is shown only when the list holds no rows; with rows already shown, the toast alone
     * reports the error.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        val isEmpty = adapter?.data.isNullOrEmpty()
        if (isEmpty) {
            requireView().findViewById<RefreshLayout>(R.id.mRefreshLayout)?.isEnabled = false
            if (errorCode == ErrorStatus.NETWORK_ERROR) {
                // The network view is inflated and added as a footer only on the first network
                // error.
                if (networkView == null) {
                    networkView = UtilHelper.inflate(mActivity!!, R.layout.layout_network_view)
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        UtilHelper.getScreenHeightPx(mActivity!!) - UtilHelper.dip2px(mActivity, 120f)
                    )
                    networkView!!.layoutParams = layoutParams
                    // A tap retries through lazyLoad but leaves pulling disabled; the error view's
                    // handler below re-enables it first.
                    networkView!!.setOnClickListener {
                        lazyLoad()
                    }
                    adapter?.addFooterView(networkView)
                }
            } else {
                if (errorView == null) {
                    errorView = UtilHelper.inflate(mActivity!!, R.layout.layout_error_view)
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        UtilHelper.getScreenHeightPx(mActivity!!) - UtilHelper.dip2px(mActivity, 120f)
                    )
                    errorView!!.layoutParams = layoutParams
                    errorView?.setOnClickListener {
                        requireView().findViewById<RefreshLayout>(R.id.mRefreshLayout)?.isEnabled = true
                        lazyLoad()
                    }
                    adapter?.addFooterView(errorView)
                }
            }
        }
    }

    /**
     * These are the rank_type values, with NEW_ADD as the default.
     */
    companion object {
        val NEW_ADD = 1  //新加用户
        val TOTAL_USERS = 2  //总用户
        val YE_JI = 3 //业绩

        /**
         * Sets the three fields on a new instance so the first load and the adapter use the
         * caller's values.
         */
        fun getInstance(date_type: String, rank_type: Int, sort: String): CEODataRankFragment {
            val fragment = CEODataRankFragment()
            fragment.date_type = date_type
            fragment.rank_type = rank_type
            fragment.sort = sort
            return fragment
        }
    }


}
