/*
 * Shows a paged list of settled earnings for the current user, grouped under sticky month headers.
 * The presenter is created at construction, and startRequest and getPagedData both ask it for the
 * user's earnings with type, date, page and a page size of 10. Results arrive in setResultData,
 * which rebuilds finalData on the first page and appends to it on later pages. The adapter and the
 * header decoration both read finalData by position. Picking a month from the title button or from
 * a header resets to page 1, requests again and swaps the decoration.
 */
package com.xf.activity.ui.mine

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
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
import kotlinx.android.synthetic.main.activity_settle_profit.*
import kotlinx.android.synthetic.main.mine_activity_profit_item_group.view.*

/**
 * 已结算收益
 */
class MSettleProfitActivity : BaseActivity<EarningListPresenter>(),EarningsListContract.View {
    // Kept so the old decoration can be removed before a new one is added; otherwise two sets of
    // headers would be drawn.
    private var decoration : PowerfulStickyDecoration?=null
    private var mEarningListAdapter: EarningListAdapter?=null
    // Holds only the latest response page and is replaced on every result.
    private var mData = ArrayList<EarningsListBean>()
    // Accumulates all pages; it is cleared and refilled in place, because the adapter and the
    // header callbacks both hold this one list.
    private var finalData = ArrayList<EarningsListBean>()
    private var type = "1"
    // Sent as the month filter; it stays empty until the user picks a date.
    private var date = ""
    private var month = "本"
    override fun getLayoutId(): Int {
        return R.layout.activity_settle_profit
    }

    // The presenter is attached here, before initUI or startRequest, so every request path can use
    // it.
    init {
        mPresenter = EarningListPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        bar_title.text = "已结算收益"
        mLayoutStatusView = multipleStatusView
        refreshLayout = mRefreshLayout
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
        // The decoration reads finalData lazily, so it can be installed before any data has
        // loaded.
        setDecoration()
    }

    override fun startRequest() {
        mPresenter?.getEarningsList(SPUtils.getUid(),type,date,page,10)
    }
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getEarningsList(SPUtils.getUid(),type,date,page,10)
    }

    override fun click(v: View) {
        when(v.id){
            R.id.left_layout->{
                ActivityUtils.dealPushBack(mActivity)
            }
            // Resetting page to 1 makes setResultData clear finalData rather than append to it.
            R.id.timeRightBt->{
                AddressUtil.timeSelect(this,null,object :ItemTimeSelectListener{
                    override fun itemClick(selectedDate: String, selectedMonth: String) {
                        date = selectedDate
                        month = selectedMonth
                        page = 1
                        startRequest()
                        // The old decoration is removed first, because setDecoration always adds a
                        // new one.
                        decoration?.let{
                            common_recycler.removeItemDecoration(it)
                        }
                        setDecoration()
                    }
                })
            }
        }
    }
    override fun setResultData(data: BaseResponse<ArrayList<EarningsListBean>>) {
        mRefreshLayout.isRefreshing=false
        data_layout.visibility = View.VISIBLE
        data_layout.setBackgroundColor(UtilHelper.getColor(this, R.color.transparent))
        // A response with null data is treated as an empty page.
        mData= data.data ?: ArrayList()
        // For later pages, a result of 10 items after page 1 grows finalData from 10 to 20 and
        // refreshes the existing adapter. An empty page ends loading, and an adapter never built
        // by page 1 throws here.
        if(page != 1){
            if(mData.size>0){
                finalData.addAll(mData)
                mEarningListAdapter?.notifyDataSetChanged()?: throw NullPointerException()
            }else{
                loadFinish()
            }
            return
        }
       //第一页
        finalData.clear()
        finalData.addAll(mData)
        //初始化数据
        setData(finalData)
        if (finalData.size>0){
            month_text.text =""
            descText.text = ""
            data_layout.setBackgroundColor(UtilHelper.getColor(this, R.color.transparent))
        }else{
            multipleStatusView?.showEmpty()
            month_text.text = date
            descText.text = "已结算收益  0.00元"
            data_layout.setBackgroundColor(UtilHelper.getColor(this, R.color.m_background_color))
        }
    }
    private fun setData(data:ArrayList<EarningsListBean>) {
        val layoutManager = LinearLayoutManager(mActivity)
        layoutManager.orientation = RecyclerView.VERTICAL
        common_recycler.layoutManager = layoutManager
        mEarningListAdapter = EarningListAdapter(R.layout.mine_activity_bill_item, data)
        common_recycler.adapter = mEarningListAdapter
        mEarningListAdapter?.notifyDataSetChanged()
    }
    fun setDecoration() {
        decoration = PowerfulStickyDecoration.Builder.init(object : PowerGroupListener{
            // Rows with the same year_month share one header; positions past the list have no
            // group.
            override fun getGroupName(position: Int): String? {
                return if (finalData.size > position) finalData[position].year_month else null
            }
            override fun getGroupView(position: Int): View? {
                //获取自定定义的组View
                if (finalData.size <= position) return null // 越界保护,必须要有
                val view = layoutInflater.inflate(R.layout.mine_activity_profit_item_group, null, false)
                view.income_layout as LinearLayout
                if (finalData.size > 0) {
                    (view.findViewById<View>(R.id.time_text) as TextView).text = finalData[position].year_month
                    // A missing total falls back to a zero amount.
                    if (!TextUtils.isEmpty(finalData[position].shouyiTotal)) {
                        (view.findViewById<View>(R.id.profit_text) as TextView).text = "已结算收益  " + finalData[position].shouyiTotal + "元"
                    } else {
                        (view.findViewById<View>(R.id.profit_text) as TextView).text = "已结算收益  0.0元"
                    }
                }
                return view
            }
        }).setGroupHeight(UtilHelper.dip2px(this@MSettleProfitActivity, 60f))
          .setGroupBackground(Color.parseColor("#48BDFF"))
          .setDivideColor(Color.parseColor("#E3E2E6"))
          .setDivideHeight(UtilHelper.dip2px(this@MSettleProfitActivity, 0f))
          .setStrongReference(true)
          .setOnClickListener(object :OnGroupClickListener{
              // A header click opens the same date picker and runs the same reset and reload flow
              // as the title button.
              override fun onClick(i: Int) {
                  AddressUtil.timeSelect(this@MSettleProfitActivity, null, object : ItemTimeSelectListener {
                      override fun itemClick(selectedDate: String, selectedMonth: String) {
                          date = selectedDate
                          month = selectedMonth
                          page = 1
                          startRequest()
                          decoration?.let{
                              common_recycler.removeItemDecoration(it)
                          }
                          setDecoration()
                      }
                  })
              }
          })
          .build()
        // Throws only if the builder produced no decoration.
        common_recycler.addItemDecoration(decoration ?: throw NullPointerException())
    }



    // The full loading view appears only during a refresh, so paging in more rows leaves the list
    // visible.
    override fun showLoading() {
        if (isRefresh) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String,errorCode:Int) {
        ToastUtils.showCustomToast(errorMsg)
        // A toast is always shown; network failures show the no-network view, and every other code
        // shows the generic error view.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }
}
