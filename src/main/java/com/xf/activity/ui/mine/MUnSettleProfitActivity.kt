/*
 * Shows one month's pending earnings as a paged list grouped under sticky month headers. Each
 * request sends the selected month (in yyyy-MM form, starting at the current month), type "0" and
 * a page size of 10 through EarningListPresenter. setResultData rebuilds the adapter on page 1 and
 * appends on later pages. finalData is the one list read by both the adapter and the sticky-header
 * callbacks, so it is cleared and refilled in place. Picking a month, either from the month label
 * or by tapping a header, resets to page 1, refetches and swaps in a fresh decoration.
 */
package com.xf.activity.ui.mine

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.gavin.com.library.PowerfulStickyDecoration
import com.gavin.com.library.listener.OnGroupClickListener
import com.gavin.com.library.listener.PowerGroupListener
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.EarningsListBean
import com.xf.activity.iface.ItemTimeSelectListener
import com.xf.activity.mvp.contract.EarningsListContract
import com.xf.activity.mvp.presenter.EarningListPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.EarningListAdapter
import com.xf.activity.util.ActivityUtils
import com.xf.activity.util.AddressUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.activity_un_settle_profit.*
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 待结算收益
 */
class MUnSettleProfitActivity :BaseActivity<EarningListPresenter>(), EarningsListContract.View {
    /**
     * Rebuilt by setData on every first page. On later pages it is only told to refresh after
     * finalData grows.
     */
    private var mEarningListAdapter: EarningListAdapter? = null
    /**
     * Holds just the most recent page from the server. It is copied into finalData and never shown
     * directly.
     */
    private var mData: ArrayList<EarningsListBean>? = ArrayList()
    /**
     * Rows accumulated across pages. The adapter is given this same object, and the header
     * listener reads it, so appends show up after a notify call.
     */
    private var finalData: ArrayList<EarningsListBean>? = ArrayList()
    private var type: String = "0"
    /**
     * Month filter in yyyy-MM form. It is set in initUI and overwritten by the month picker
     * callback.
     */
    private var date: String = ""
    private var month: String = "本"

    init {
        mPresenter = EarningListPresenter()
        mPresenter?.attachView(this)
    }
    override fun initUI() {
        bar_title.text = "待结算收益"
        mLayoutStatusView = multipleStatusView
        refreshLayout = mRefreshLayout
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
        // The decoration is attached before any data arrives. Its listener reads finalData only
        // when it is asked, so headers appear once rows exist.
        setDecoration()
        // The current date, formatted as yyyy-MM, becomes both the request filter and the month
        // label.
        date = SimpleDateFormat("yyyy-MM").format(Date())
        month_text.text = date
    }

    override fun startRequest() {
        mPresenter?.getEarningsList(SPUtils.uid, type, date, page, 10)
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getEarningsList(SPUtils.uid, type, date, page, 10)

    }

    override fun click(v: View) {
        when (v.id) {
            R.id.action_back -> {
                ActivityUtils.dealPushBack(mActivity)
            }
            // Resetting page to 1 sends the reply down the replace branch of setResultData. The
            // old decoration is removed before a new one is added, so two sets of headers are
            // never drawn.
            R.id.month_text -> {
                AddressUtil.timeSelect(this@MUnSettleProfitActivity, null,
                        object : ItemTimeSelectListener {
                            override fun itemClick(selectedDate: String, selectedMonth: String) {
                                date = selectedDate
                                month = selectedMonth
                                page = 1
                                startRequest()
                                decoration?.let {
                                    common_recycler.removeItemDecoration(it)
                                }
                                setDecoration()
                            }
                        })
            }
        }
    }

    override fun setResultData(data: BaseResponse<ArrayList<EarningsListBean>>) {
        mRefreshLayout.setRefreshing(false)
        data_layout.visibility = View.VISIBLE
        data_layout.setBackgroundColor(UtilHelper.getColor(this@MUnSettleProfitActivity, R.color.transparent))
        // The response list is expected to be non-null, because the !! throws otherwise.
        mData = data.data!!
        // With rows, the month label and description are blanked because the sticky headers show
        // the month instead. With no rows, the empty view, the selected month and a zero total are
        // shown on the background colour.
        if (page == 1) {
            finalData?.clear()
            finalData?.addAll(mData!!)
            setData(finalData)
            if (finalData!!.size > 0) {
                month_text?.text = ""
                descText?.text = ""
                data_layout?.setBackgroundColor(UtilHelper.getColor(this@MUnSettleProfitActivity, R.color.transparent))
            } else {
                multipleStatusView?.showEmpty()
                month_text?.text = date
                descText?.text = "待结算收益  0.00元"
                data_layout?.setBackgroundColor(UtilHelper.getColor(this@MUnSettleProfitActivity, R.color.m_background_color))
            }
        } else {
            // Later pages append to finalData and refresh the existing adapter. An empty page
            // calls loadFinish to end paging.
            if (mData!!.size > 0) {
                finalData?.addAll(mData!!)
                mEarningListAdapter!!.notifyDataSetChanged()
            } else {
                loadFinish()
            }
        }
    }

    /**
     * Creates a new vertical layout manager and a new adapter on each call, passing in the list
     * itself rather than a copy made here.
     */
    private fun setData(data: ArrayList<EarningsListBean>?) {
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager = manager
        mEarningListAdapter = EarningListAdapter(R.layout.mine_activity_bill_item, data!!)
        common_recycler.adapter = mEarningListAdapter
        mEarningListAdapter?.notifyDataSetChanged()
    }

    /**
     * Rows that are already loaded stay visible after a failure. Otherwise a network error shows
     * the no-network view, and any other code shows the generic error view.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        mRefreshLayout.setRefreshing(false)
        if (!finalData.isNullOrEmpty()) {
            multipleStatusView?.showContent()
        } else if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    override fun showLoading() {
        if (isRefresh)
            multipleStatusView?.showLoading()
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_un_settle_profit
    }
    /**
     * Kept so the current decoration can be removed before a replacement is attached.
     */
    private var decoration: PowerfulStickyDecoration? = null

    /**
     * The group name and header view for each position come from that row's year_month and
     * shouyiTotal. Positions past the end of finalData get a null name and no header view.
     */
    fun setDecoration() {
        decoration = PowerfulStickyDecoration.Builder
                .init(object : PowerGroupListener {
                    override fun getGroupName(position: Int): String? {

                        return if (finalData!!.size > position) {
                            finalData!![position].year_month
                        } else {
                            null
                        }
                    }

                    override fun getGroupView(position: Int): View? {
                        // This bounds check covers callbacks for positions that finalData does not
                        // hold, for example right after it is cleared for a new month.
                        if (finalData!!.size > position) {
                            val view = this@MUnSettleProfitActivity.layoutInflater.inflate(R.layout.mine_activity_profit_item_group, null, false)
                            val iv = view.findViewById<LinearLayout>(R.id.income_layout)
                            if (finalData!!.size > 0) {
                                view.findViewById<TextView>(R.id.title_year).run {
                                    this.text = finalData!![position].year_month
                                }
                                // An empty shouyiTotal shows a 0.0 total in the header. Otherwise
                                // the header shows the row's own total followed by the unit.
                                if (!TextUtils.isEmpty(finalData!![position].shouyiTotal)) {
                                    view.findViewById<TextView>(R.id.profit_text).run {
                                        this.text = "待结算收益  ${finalData!![position].shouyiTotal}元"
                                    }
                                } else {
                                    view.findViewById<TextView>(R.id.profit_text).run {
                                        this.text = "待结算收益  0.0元"
                                    }

                                }
                            }
                            return view
                        } else {
                            return null
                        }
                    }
                })
                .setGroupHeight(UtilHelper.dip2px(this@MUnSettleProfitActivity, 60f))
                .setGroupBackground(Color.parseColor("#48BDFF"))
                .setDivideColor(Color.parseColor("#E3E2E6"))
                .setDivideHeight(UtilHelper.dip2px(this@MUnSettleProfitActivity, 0f))
                .setStrongReference(true)
                .setOnClickListener(object : OnGroupClickListener {
                    // Tapping any header opens the same month picker as the month label, with the
                    // same page reset, refetch and decoration swap.
                    override fun onClick(position: Int) {
                        AddressUtil.timeSelect(this@MUnSettleProfitActivity, null,
                                object : ItemTimeSelectListener {
                                    override fun itemClick(selectedDate: String, selectedMonth: String) {
                                        date = selectedDate
                                        month = selectedMonth
                                        page = 1
                                        startRequest()
                                        decoration?.let {
                                            common_recycler.removeItemDecoration(it)
                                        }
                                        setDecoration()
                                    }
                                })
                    }
                }).build()
        // The initial call from initUI adds the first decoration. The picker callbacks remove the
        // previous decoration before calling this again.
        common_recycler!!.addItemDecoration(decoration!!)
    }
}
