/*
 * Shows a paged list of one day's orders for a region, grouped under sticky headers. initUI reads
 * the region ids from the intent and sets the date to today. startRequest and getPagedData ask the
 * presenter for ten items at a time, and the presenter answers through setResultData. Page 1
 * replaces finalData and builds a new adapter on it, while later pages append to finalData and
 * notify that adapter. The header decoration also reads finalData, and picking a new date resets
 * to page 1, refetches and swaps in a fresh decoration.
 */
package com.xf.activity.ui.ceo

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gavin.com.library.PowerfulStickyDecoration
import com.gavin.com.library.listener.OnGroupClickListener
import com.gavin.com.library.listener.PowerGroupListener
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.CEOOrderListBean
import com.xf.activity.iface.ThreeItemTimeSelectListener
import com.xf.activity.mvp.contract.CEOOrderListContract
import com.xf.activity.mvp.presenter.CEOOrderListPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.ceo.adapter.CEOOrderListAdapter
import com.xf.activity.util.ActivityUtils
import com.xf.activity.util.AddressUtil
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper

import kotlinx.android.synthetic.main.activity_c_e_o_order_list.*

import java.text.SimpleDateFormat
import java.util.Date

class CEOOrderListActivity : BaseActivity<CEOOrderListPresenter>(), CEOOrderListContract.View {

  /**
   * These region filters go into every request and stay 0 when the intent has no such extra.
   */
  private var sheng_id:Int=0
  private var shi_id:Int=0
  private var qu_id:Int=0
    /**
     * mData holds only the latest page, while finalData accumulates pages and is the one list that
     * both the adapter and the header decoration read.
     */
    private var mData: List<CEOOrderListBean.OrderItemBean> = ArrayList()
    private var finalData=ArrayList<CEOOrderListBean.OrderItemBean>()
    var decoration: PowerfulStickyDecoration? = null
    /**
     * The day requested, as yyyy-MM-dd text; initUI sets it to today and the date picker replaces
     * it.
     */
    var date = ""
    var month = "本"
    private var mCEOOrderListAdapter: CEOOrderListAdapter? = null

    init {
        // Creating and attaching the presenter in the constructor means it exists before initUI or
        // any request runs.
        mPresenter = CEOOrderListPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_c_e_o_order_list
    }

    override fun initUI() {
      if (intent.hasExtra("sheng_id")){
        sheng_id=intent.getIntExtra("sheng_id", 0)
      }
      if (intent.hasExtra("shi_id")){
        shi_id=intent.getIntExtra("shi_id", 0)
      }
      if (intent.hasExtra("qu_id")){
        qu_id=intent.getIntExtra("qu_id", 0)
      }
      println("--用户订单--"+sheng_id+"------"+shi_id+"------"+qu_id+"----")
        bar_title.text = "订单"
        mLayoutStatusView = multipleStatusView
        refreshLayout = mRefreshLayout
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
        setDecoration()
        // Formats today with the device's default locale and time zone.
        val format = SimpleDateFormat("yyyy-MM-dd")
        val curDate = Date()
        date = format.format(curDate)
    }

    override fun startRequest() {
        // The page size of 10 here must match the one in getPagedData.
        mPresenter?.getCeoOrderList(date,sheng_id,shi_id,qu_id,page,10)
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getCeoOrderList(date,sheng_id,shi_id,qu_id,page,10)
    }


    override fun click(v: View) {
        when (v.id) {
            R.id.imageView -> {
                ActivityUtils.dealPushBack(mActivity)
            }
            R.id.btn_start_time -> {
                AddressUtil.timeSelect(this@CEOOrderListActivity, null, object : ThreeItemTimeSelectListener {
                    override fun itemClick(yearMonth: String, pickedMonth: String, pickedDate: String) {
                        // The picked day becomes the filter, and resetting page to 1 makes
                        // setResultData replace the list rather than append to it.
                        date = pickedDate
                        month = pickedMonth
                        page = 1
                        startRequest()
                        // The old decoration is removed before setDecoration adds a new one;
                        // otherwise two sets of sticky headers would be drawn.
                        decoration?.let {
                            common_recycler.removeItemDecoration(it)
                        }
                        refreshLayout = mRefreshLayout
                        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
                        setDecoration()
                    }
                })
            }
        }
    }

    override fun setResultData(data: BaseResponse<CEOOrderListBean>) {
        data_layout.visibility = View.VISIBLE
        data_layout.setBackgroundColor(UtilHelper.getColor(this@CEOOrderListActivity, R.color.m_background_color))
        // The !! throws if the response has no list, so an empty result must arrive as an empty
        // list, not null.
        mData = data.data.lists!!
        // Page 1 covers the first load, a refresh and any newly picked date.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            // With no orders, the summary shows the requested date and a zero amount instead of
            // the server's date and total.
            if (finalData.size <= 0) {
                multipleStatusView?.showEmpty()
                month_text.text = date
                descText.text = "订单金额  0.00"
                data_layout.setBackgroundColor(UtilHelper.getColor(this@CEOOrderListActivity, R.color.m_background_color))
            } else {
                month_text.text = data.data.date
                descText.text = data.data.total_money
                data_layout.setBackgroundColor(UtilHelper.getColor(this@CEOOrderListActivity, R.color.m_background_color))
            }
        } else {
            // An empty later page means there is nothing more to load, so loading is finished and
            // finalData is left unchanged.
            if (mData.size > 0) {
              finalData.addAll(mData)
                // The adapter wraps finalData itself, so appending and notifying is enough; this
                // relies on an earlier page-1 response having created it.
                this.mCEOOrderListAdapter!!.notifyDataSetChanged()
            } else {
                loadFinish()
            }
        }
    }

  /**
   * Runs for each page-1 response and builds a new layout manager and adapter around the given
   * list. Because data is finalData, a tapped position indexes the same list the adapter shows,
   * and its order_id is passed to the bill detail screen.
   */
  private fun setData(data: java.util.ArrayList<CEOOrderListBean.OrderItemBean>) {
    val linearLayoutManager = LinearLayoutManager(mActivity)
    linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
    common_recycler.layoutManager = linearLayoutManager
    mCEOOrderListAdapter = CEOOrderListAdapter(R.layout.mine_activity_bill_item, data)
    common_recycler.adapter = this.mCEOOrderListAdapter
    this.mCEOOrderListAdapter?.notifyDataSetChanged()
    this.mCEOOrderListAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
      override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        ARouter.getInstance().build("/com/MBillDatilActivity").withString("order_id", data.get(position).order_id).navigation()
      }
    }
  }

    override fun showLoading() {
        // The full-screen loading view appears only while isRefresh is set, and dismissLoading
        // always switches back to content.
        if (isRefresh) {
            this.multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        this.multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // Network failures show the no-network view and other error codes show the generic error
        // view; the toast appears in both cases.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            this.multipleStatusView?.showNoNetwork()
        } else {
            this.multipleStatusView?.showError()
        }
    }

  /**
   * Builds the sticky headers from finalData, using each item's time string as its group name.
   * Headers are 60dp tall with a zero-height divider. Tapping a header opens the same date picker
   * as btn_start_time and restarts from page 1.
   */
  fun setDecoration() {
    decoration = PowerfulStickyDecoration.Builder
        .init(object : PowerGroupListener {
          override fun getGroupName(position: Int): String? {
            // Positions at or past the end of finalData get no group name and no header view.
            if (finalData.size > position) {
              return finalData.get(position).time
            }
            return null
          }

          override fun getGroupView(position: Int): View? {
            if (finalData.size > position) {
              // A new header view is inflated on each call, and profit_text is set empty.
              val view = layoutInflater.inflate(R.layout.mine_activity_profit_item_group, null, false)
              var layout = view.findViewById<View>(R.id.income_layout) as LinearLayout
              if (finalData.size > 0) {
                if (!TextUtils.isEmpty(finalData.get(position).money)) {
                  var view= view.findViewById<View>(R.id.profit_text) as TextView
                  view.text = ""
                } else {
                  var view=view.findViewById<View>(R.id.profit_text) as TextView
                  view.text=""
                }
              }
              return view
            } else {
              return null
            }

          }
        })
        .setGroupHeight(UtilHelper.dip2px(this@CEOOrderListActivity, 60f))
        .setGroupBackground(Color.parseColor("#48BDFF"))
        .setDivideColor(Color.parseColor("#E3E2E6"))
        .setDivideHeight(UtilHelper.dip2px(this@CEOOrderListActivity, 0f))
        .setStrongReference(true)
        .setOnClickListener(object : OnGroupClickListener {
          override fun onClick(i: Int) {
            AddressUtil.timeSelect(this@CEOOrderListActivity, null, object : ThreeItemTimeSelectListener {
              override fun itemClick(yearMonth: String, pickedMonth: String, pickedDate: String) {
                date = pickedDate
                month = pickedMonth
                page = 1
                startRequest()
                decoration?.let {
                  common_recycler.removeItemDecoration(it)
                }
                // Unlike the btn_start_time handler, this path does not reassign refreshLayout or
                // reset the refresh direction before rebuilding.
                setDecoration()
              }
            })
          }
        })
        .build()
    // build() has just assigned decoration, so the !! cannot fail here.
    common_recycler.addItemDecoration(decoration!!)
  }


}
