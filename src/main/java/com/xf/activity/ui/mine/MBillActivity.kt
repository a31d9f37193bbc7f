/*
 * Shows a paged, filterable list of bill records under sticky month headers, acting as the view
 * that BillPresenter reports to. Changing the radio type or picking a year-month resets page to 1,
 * requests again through the presenter and replaces the sticky decoration. Results come back
 * through setResultData. It replaces finalData and builds a new adapter on page 1, and appends to
 * finalData on later pages. The decoration's callbacks read finalData by position, so each header
 * follows whatever list is held at draw time.
 */
package com.xf.activity.ui.mine

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.classic.common.MultipleStatusView
import com.gavin.com.library.PowerfulStickyDecoration
import com.gavin.com.library.listener.PowerGroupListener
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.BillBean
import com.xf.activity.iface.ItemTimeSelectListener
import com.xf.activity.mvp.contract.BillContract
import com.xf.activity.mvp.presenter.BillPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.MBillAdapter
import com.xf.activity.util.ActivityUtils
import com.xf.activity.util.AddressUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper

class MBillActivity : BaseActivity<BillPresenter>() , BillContract.View {
    override fun getLayoutId(): Int {
        return R.layout.mine_activity_bill
    }
    /**
     * The presenter is created and attached at construction, so it already exists when initUI or
     * the refresh handling trigger a request.
     */
    init {
        mPresenter = BillPresenter()
        mPresenter?.attachView(this)
    }

    private var mMBillAdapter: MBillAdapter? = null
    private var decoration: PowerfulStickyDecoration? = null
    /**
     * mData holds only the page most recently returned. finalData is the list given to the adapter
     * and read by the header callbacks, and it grows across pages.
     */
    private var mData: ArrayList<BillBean> = arrayListOf()
    private var finalData: ArrayList<BillBean> = arrayListOf()
    /**
     * Sent unchanged to getBill. It is "1" for all_text, "2" for income_text, "3" for pay_text and
     * "4" for second_agent_text.
     */
    private var type: String = "1"
    /**
     * Empty until the year-month picker sets it. Checking all_text clears it again, and with it
     * month goes back to the default label.
     */
    private var date: String = ""
    private var month: String = "本月"
    var shouyiTotal: String = "" //收益总和
    var zhichuTotal: String = "" //支出总和

    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).text = "账单"
        findViewById<TextView>(R.id.bar_submit).text = "筛选"
        mLayoutStatusView = findViewById(R.id.multipleStatusView)
        setRefreshLayout(findViewById<RefreshLayout>(R.id.mRefreshLayout))
        // BOTH enables pull-down refresh and pull-up loading, which reaches getPagedData with the
        // next page number.
        findViewById<RefreshLayout>(R.id.mRefreshLayout).setDirection(RefreshLayoutDirection.BOTH)
        setDecoration()
        // Only all_text resets date and month, so switching between the other types keeps the
        // chosen month. Every change hides the filter panel and reloads from page 1.
        findViewById<RadioGroup>(R.id.rg_group).setOnCheckedChangeListener { _, i ->
            when (i) {
                R.id.all_text -> {
                    type = "1"
                    date = ""
                    month = "本月"
                }
                R.id.income_text -> type = "2"
                R.id.pay_text -> type = "3"
                R.id.second_agent_text -> type = "4"
            }
            findViewById<RelativeLayout>(R.id.bill_layout).visibility = View.GONE
            page = 1
            startRequest()
            // setDecoration always adds a new decoration, so the old one is removed first;
            // otherwise two sets of headers would be drawn.
            decoration?.let {
                findViewById<RecyclerView>(R.id.common_recycler).removeItemDecoration(it)
            }
            setDecoration()
        }
    }

    /**
     * Inside this method, page is the parameter, not the field. Requests use a page size of "10".
     */
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getBill(SPUtils.getUid(), type, date, page, "10")
    }

    /**
     * Uses the page field, which is why each caller sets page = 1 before calling this.
     */
    override fun startRequest() {
        mPresenter?.getBill(SPUtils.getUid(), type, date, page, "10")
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.title_back -> ActivityUtils.dealPushBack(mActivity)
            R.id.bar_submit -> {
                // Toggles only between GONE and VISIBLE; any other visibility is left as is.
                when (findViewById<RelativeLayout>(R.id.bill_layout).visibility) {
                    View.GONE -> findViewById<RelativeLayout>(R.id.bill_layout).visibility = View.VISIBLE
                    View.VISIBLE -> findViewById<RelativeLayout>(R.id.bill_layout).visibility = View.GONE
                }
            }
            // Filters already take effect when they are chosen, so confirming only closes the
            // panel.
            R.id.sure_button -> {
                findViewById<RelativeLayout>(R.id.bill_layout).visibility = View.GONE
            }
            R.id.date_button -> {
                AddressUtil.timeSelectYearMouth(this, null, object : ItemTimeSelectListener {
                    // selectedDate goes into the request, while selectedMonth is only the label
                    // shown when the result is empty.
                    override fun itemClick(selectedDate: String, selectedMonth: String) {
                        this@MBillActivity.date = selectedDate
                        this@MBillActivity.month = selectedMonth
                        page = 1
                        startRequest()
                        decoration?.let {
                            findViewById<RecyclerView>(R.id.common_recycler).removeItemDecoration(it)
                        }
                        setDecoration()
                    }
                })
            }
        }
    }

    override fun showLoading() {
        // The full-screen loading view appears only on refresh, so loading more pages does not
        // cover the rows already shown.
        if (isRefresh) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
        }
    }

    override fun dismissLoading() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

    /**
     * The toast is always shown. NETWORK_ERROR switches to the no-network view, and any other code
     * switches to the generic error view.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        when (errorCode) {
            ErrorStatus.NETWORK_ERROR -> findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showNoNetwork()
            else -> findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
        }
    }

    override fun setResultData(data: BaseResponse<ArrayList<BillBean>>) {
        // The spinner stops before the branches below. data.data!! throws if a response carries no
        // data.
        findViewById<RefreshLayout>(R.id.mRefreshLayout).setRefreshing(false)
        findViewById<LinearLayout>(R.id.data_layout).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.data_layout).setBackgroundColor(UtilHelper.getColor(this, R.color.transparent))
        mData = data.data!!
        // On page 1 the list is replaced and a new adapter is built.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            // With no rows, the top bar shows the month label and zero totals on an opaque
            // background. With rows, that text is cleared because each sticky header shows its own
            // totals.
            if (finalData.size <= 0){
                findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
                findViewById<TextView>(R.id.month_text).text = month
                findViewById<TextView>(R.id.descText).text = "收益 ¥0.00 支出 ¥0.00"
                findViewById<LinearLayout>(R.id.data_layout).setBackgroundColor(UtilHelper.getColor(this, R.color.m_background_color))
            } else {
                findViewById<TextView>(R.id.month_text).text = ""
                findViewById<TextView>(R.id.descText).text = ""
                findViewById<LinearLayout>(R.id.data_layout).setBackgroundColor(UtilHelper.getColor(this, R.color.transparent))
            }
        } else {
            // Later pages are appended and the adapter is notified, which requires page 1 to have
            // created mMBillAdapter. An empty page calls loadFinish instead, which ends loading
            // more.
            if (mData.size > 0){
                finalData.addAll(mData)
                mMBillAdapter!!.notifyDataSetChanged()
            } else {
                loadFinish()
            }
        }
    }

    /**
     * Runs on every page-1 result, replacing the layout manager and adapter on common_recycler.
     */
    private fun setData(data: ArrayList<BillBean>) {
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.common_recycler).layoutManager = manager
        mMBillAdapter = MBillAdapter(R.layout.mine_activity_bill_item, data)
        findViewById<RecyclerView>(R.id.common_recycler).adapter = mMBillAdapter
        mMBillAdapter?.notifyDataSetChanged()
        mMBillAdapter!!.setOnItemClickListener{_, _, _ ->
        }
    }

    /**
     * Adjacent rows with the same year_month share one header. For example, rows with year_month
     * A, A, B produce two headers, one above row 0 and one above row 2. Positions past the end of
     * finalData return null, so no header is drawn there.
     */
    private fun setDecoration() {
        decoration = PowerfulStickyDecoration.Builder
                .init(object : PowerGroupListener {
                    override fun getGroupName(position: Int): String? {
                        return if (finalData.size > position) {
                            finalData[position].year_month
                        } else {
                            null
                        }
                    }

                    override fun getGroupView(position: Int): View? {
                        if (finalData.size > position) {
                            val title_group = layoutInflater.inflate(R.layout.mine_activity_bill_item_group, null, false)
                            val income_layout = title_group.findViewById<View>(R.id.income_layout) as LinearLayout
                            if (finalData.size > 0) {
                                // The header shows mongthNum and the totals carried by that row.
                                // An empty total is shown as "¥ 0.0" rather than being left blank.
                                title_group.findViewById<TextView>(R.id.month_text).text = finalData[position].mongthNum
                                if (!TextUtils.isEmpty(finalData[position].shouyiTotal)) {
                                    title_group.findViewById<TextView>(R.id.income_text).text = "收益 ¥ " + finalData[position].shouyiTotal
                                }else{
                                    title_group.findViewById<TextView>(R.id.income_text).text = "收益 ¥ 0.0"
                                }
                                if (!TextUtils.isEmpty(finalData[position].zhichuTotal)) {
                                    title_group.findViewById<TextView>(R.id.pay_text).text = " 支出 ¥ " + finalData[position].zhichuTotal
                                }else{
                                    title_group.findViewById<TextView>(R.id.pay_text).text = " 支出 ¥ 0.0"
                                }
                                // 当前分组总收入和支出
                            }
                            return title_group
                        } else {
                            return null

                        }
                    }
                })
                .setGroupHeight(UtilHelper.dip2px(this ,60F))
                .setGroupBackground(Color.parseColor("#48BDFF"))
                .setDivideColor(Color.parseColor("#CCCCCC"))
                .setDivideHeight(UtilHelper.dip2px(this ,0F))
                .setStrongReference(true)
                .build()
        findViewById<RecyclerView>(R.id.common_recycler).addItemDecoration(decoration!!)
    }

    /**
     * The hardware back key takes the same path as the title back button and consumes the event.
     * Other keys fall through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityUtils.dealPushBack(mActivity)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
