/*
 * Shows a running income total for one period and a paged list of its entries, with the period in
 * date_type and date and the region in sheng_id, shi_id and qu_id. startRequest asks the presenter
 * for the total and the current page, getPagedData for a page alone, and the presenter answers
 * through setAllowanceSum and setListResultData. Which presenter call is made depends on
 * SPUtils.ceoLevel and on which region ids are zero. Tapping an eligible row opens this same route
 * with that row's ids, so each screen drills one level further, and picking a month from the
 * calendar resets to page 1 and refetches.
 */
package com.xf.activity.ui.ceo

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.classic.common.MultipleStatusView
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.BaseListActivity
import com.xf.activity.bean.CEOSonAllowanceBean
import com.xf.activity.mvp.contract.CEOAddIncomeContract
import com.xf.activity.mvp.presenter.CEOAddIncomePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.ceo.adapter.CeoAddIncomeAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ViewUtils
import com.xf.activity.util.WheelPickerDialogUtil

/**
 * 本周 今日 本月的收益
 */
@Route(path = "/com/CEOAddIncomeActivity")
class CEOAddIncomeActivity : BaseListActivity<CEOAddIncomePresenter, CeoAddIncomeAdapter>(), CEOAddIncomeContract.View<CEOSonAllowanceBean> {
    @JvmField
    @Autowired
    var date_type = ""
    @JvmField
    @Autowired(name = "sheng_id")
    var sheng_id = 0
    @JvmField
    @Autowired(name = "shi_id")
    var shi_id = 0
    @JvmField
    @Autowired(name = "qu_id")
    var qu_id = 0
    @JvmField
    @Autowired(name = "ceo_id")
    var ceo_id = 0

    /**
     * Stays empty until a month is picked from the calendar; a drill-down gets the picked month.
     * It is sent with every request.
     */
    @JvmField
    @Autowired
    var date = ""

    /**
     * The presenter is built and attached when the object is constructed, so the request methods
     * can reach it; the calls stay null-safe.
     */
    init { mPresenter = CEOAddIncomePresenter(); mPresenter?.attachView(this) }

    override fun getLayoutId() = R.layout.ceo_add_income_layout

    override fun initUI() {
        when (date_type) {
            "today"->{
                initDefaultTitle("今日收益")
                findViewById<TextView>(R.id.tv_ceo_month_income_title).text = "今日累计收益"
            }
            "thisweek"->{
                initDefaultTitle("本周收益")
                findViewById<TextView>(R.id.tv_ceo_month_income_title).text = "本周累计收益"
            }
            "thismonth","cust_month"->{
                initDefaultTitle(getString(R.string.month_income))
                findViewById<TextView>(R.id.tv_ceo_month_income_title).text = "本月累计收益"
                // Only the monthly types show the calendar icon, and it is the only view that
                // click handles.
                ViewUtils.visibility(findViewById<ImageView>(R.id.bar_right_image),true).setImageSrc(findViewById<ImageView>(R.id.bar_right_image),R.mipmap.icon_calendar)
            }
        }
        initDefaultRefreshLayout()
    }


    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // Order matters: level "3" users get the commission list whatever the ids; otherwise
        // all-zero ids mean the top level, a zero qu_id means the regional list, and, for example,
        // sheng 5, shi 12, qu 30 reaches getAgentIncomeList.
        when{
            SPUtils.ceoLevel == "3" -> mPresenter?.getAgentAllowanceList(date_type, date, "commission", page)
            sheng_id == 0&&shi_id == 0&&qu_id == 0->mPresenter?.getIncomeList(date_type, date, page)
            qu_id == 0 ->mPresenter?.getRegionIncomeList(sheng_id, shi_id, qu_id, date_type, date, page, ceo_id)
            else ->mPresenter?.getAgentIncomeList(sheng_id, shi_id, qu_id, date_type, date, page, ceo_id)
        }
    }

    override fun startRequest() {
        when{
            SPUtils.ceoLevel == "3" ->{
                mPresenter?.getAllowance(date_type,date)
                mPresenter?.getAgentAllowanceList(date_type, date, "commission", page)
            }
            sheng_id == 0&&shi_id == 0&&qu_id == 0->{
                mPresenter?.getAllowance(date_type,date)
                mPresenter?.getIncomeList(date_type, date, page)
            }
            else ->{
                // Any nonzero region id switches to the regional total, which also carries ceo_id.
                mPresenter?.getRegionAllowance(sheng_id, shi_id, qu_id, date_type, date, ceo_id)
                when{
                    qu_id == 0 ->mPresenter?.getRegionIncomeList(sheng_id, shi_id, qu_id, date_type, date, page, ceo_id)
                    else ->mPresenter?.getAgentIncomeList(sheng_id, shi_id, qu_id, date_type, date, page, ceo_id)
                }
            }

        }
    }

    override fun click(v: View) {
        when(v.id){
            R.id.bar_right_image->{
                WheelPickerDialogUtil.showTwoWheelPicker(
                        mActivity!!,
                        WheelPickerDialogUtil.CEOYEAR,
                        WheelPickerDialogUtil.CEOMONTH,
                        object : WheelPickerDialogUtil.TwoWheelListener {
                            override fun onOk(year: String, month: String) {
                                // A single-digit month is padded, so month 3 becomes 03 and date
                                // reads year-03.
                                val paddedMonth = if (month.length == 1) "0$month" else month
                                date = "$year-$paddedMonth"
                                // Switching to cust_month keeps later requests and drill-downs on
                                // the chosen month; page is reset so the list starts over.
                                date_type = "cust_month"
                                page = 1
                                startRequest()
                            }
                        })
            }
        }
    }

    override fun setAllowanceSum(sum: String?) {
      ViewUtils.setPriceText(findViewById(R.id.tv_ceo_month_income),sum)
    }

    override fun setListResultData(data: BaseResponse<CEOSonAllowanceBean>) {
        ViewUtils.visibility(findViewById<RecyclerView>(R.id.common_recycler),true)
        // Only when qu_id is 0 is ceo_id taken from the response, so the drill-downs opened from
        // this screen forward it.
        if (qu_id == 0 && data.data.ceo_id != null) ceo_id = data.data.ceo_id!!
        // An empty first page shows the empty state and finishes loading before it returns.
        if (page == 1) {
            val items = data.data.items
            if (items.isNullOrEmpty()) {
                findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
                ViewUtils.visibility(findViewById<RecyclerView>(R.id.common_recycler),false)
                // Returning here skips building the adapter, and the loadFinish at the end is not
                // reached a second time.
                loadFinish(false, data.data.has_more_page)
                return
            }
            // The adapter and its click listener are set up once, on the first non-empty first
            // page; later first pages only replace its data.
            if (adapter == null) {
                findViewById<RecyclerView>(R.id.common_recycler)?.adapter = setAdapter(CeoAddIncomeAdapter())
                adapter?.setOnItemClickListener { _, _, position ->
                    val item = adapter!!.data[position]
                    // A row drills down only for users not at level "3", when its aid is 0 and at
                    // least one of its region ids is nonzero; otherwise the tap does nothing. A
                    // row with sheng_id 5 and the rest 0 opens a screen that loads
                    // getRegionIncomeList.
                    if (SPUtils.ceoLevel != "3" && item.aid == 0 && !(item.sheng_id ==0&&item.shi_id ==0&&item.qu_id ==0) )
                        ARouter.getInstance().build("/com/CEOAddIncomeActivity").withString("date_type", date_type).withString("date", date).withInt("sheng_id", item.sheng_id).withInt("shi_id", item.shi_id).withInt("qu_id", item.qu_id).withInt("ceo_id",ceo_id).navigation()
                }
            }
            adapter?.setNewData(data.data.items)
        } else {
            // An empty later page adds nothing, but loading still finishes below with
            // has_more_page.
            if (!data.data.items.isNullOrEmpty()) {
                adapter?.addData(data.data.items)
            }
        }
        loadFinish(false, data.data.has_more_page)
    }
}
