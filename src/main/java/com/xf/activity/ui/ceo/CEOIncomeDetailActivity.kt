/*
 * Shows a paged list of income records for the user in `SPUtils.uid`, filtered by a year-month
 * picked from the calendar icon, with sticky group headers over the list. Requests go out through
 * `getPagedData` or `startRequest` to the presenter with the uid, `nian_yue`, a page size of "10"
 * and the page number, and come back into `setResultData`. That method replaces the list for page
 * 1 and appends for later pages. Picking a month stores it in `nian_yue`, resets to page 1,
 * requests again and rebuilds the decoration. The decoration reads the adapter's data by position
 * to group rows by `year_month` and draw each header.
 */
package com.xf.activity.ui.ceo

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.gavin.com.library.PowerfulStickyDecoration
import com.gavin.com.library.listener.PowerGroupListener
import com.xf.activity.R
import com.xf.activity.base.BaseListActivity
import com.xf.activity.bean.CEOIncomeDetailBean
import com.xf.activity.mvp.CEOIncomeDetailContract
import com.xf.activity.mvp.presenter.CEOIncomeDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.ceo.adapter.CeoIncomeDetailAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.util.WheelPickerDialogUtil
import kotlinx.android.synthetic.main.ceo_mine_income_detail.*

class CEOIncomeDetailActivity : BaseListActivity<CEOIncomeDetailPresenter, CeoIncomeDetailAdapter>(),
    CEOIncomeDetailContract.View<CEOIncomeDetailBean> {

    // The presenter is created and attached in the initializer, so it exists before any lifecycle
    // callback of this instance runs.
    init {
        mPresenter = CEOIncomeDetailPresenter()
        mPresenter?.attachView(this)
    }

    // The list is made visible first and hidden again only when page 1 comes back empty.
    override fun setResultData(data: BaseResponse<ArrayList<CEOIncomeDetailBean>>) {

        ViewUtils.visibility(common_recycler, true)

        // A first page replaces the list. An empty first page shows the empty state and returns
        // before any adapter is created or filled.
        if (getPage() == 1) {
            if (data.data.isEmpty()) {
                multipleStatusView?.showEmpty()
                ViewUtils.visibility(common_recycler, false)
                return
            }
            // The adapter is created once, on the first non-empty first page, and later first
            // pages only swap its data.
            if (getAdapter() == null) {
                common_recycler?.setAdapter(setAdapter(CeoIncomeDetailAdapter()))
            }
            getAdapter()?.setNewData(data.data)
        } else {
            // Later pages append only non-empty results, and `loadFinish` gets true as its first
            // argument when the page came back empty.
            if (!data.data.isNullOrEmpty()) {
                getAdapter()?.addData(data.data)
            }
            loadFinish(data.data.isNullOrEmpty(), false)
        }

    }

    // The year-month filter sent with every request. The picker in `click` sets it as the year, a
    // dash and a two-digit month; until then its initial value is sent.
    private var nian_yue = ""

    // Calls `super` first so the base class does its own paging work, then sends the same query as
    // `startRequest` for the given page.
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getCeoIncomeDetail(SPUtils.uid, nian_yue, "10", page)
    }

    override fun isUseFullScreenMode(): Boolean {
        return true
    }

    override fun isUserLightMode(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.ceo_mine_income_detail
    }

    override fun initUI() {
        bar_title?.text = getString(R.string.ceo_income_detail)
        bar_right_image?.setImageResource(R.mipmap.icon_calendar)

        back_button.setImageResource(R.mipmap.icon_left_white)
        status_bar_view.visibility = View.VISIBLE
        UtilHelper.setStatusBarHeight(status_bar_view, mActivity)
        action_bar.setBackgroundColor(UtilHelper.getColor(mActivity, R.color.m_red_one))
        status_bar_view.setBackgroundColor(UtilHelper.getColor(mActivity, R.color.m_red_one))
        bar_title.setTextColor(UtilHelper.getColor(mActivity, R.color.m_white))
        initDefaultRefreshLayout()
        setDecoration()
    }

    // Uses the current `getPage()`, so after the picker calls `setPage(1)` this fetches a fresh
    // first page.
    override fun startRequest() {
        mPresenter?.getCeoIncomeDetail(SPUtils.uid, nian_yue, "10", getPage())
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_right_image -> {
                WheelPickerDialogUtil.showTwoWheelPicker(
                    mActivity!!,
                    WheelPickerDialogUtil.CEOYEAR, WheelPickerDialogUtil.CEOMONTH,
                    object : WheelPickerDialogUtil.TwoWheelListener {
                        override fun onOk(year: String, month: String) {
                            // A one-character second value is padded, so "3" becomes "03" and the
                            // string sent is year followed by "-03".
                            val ss = if (month.length == 1) {
                                "0$month"
                            } else {
                                month
                            }
                            nian_yue = "$year-$ss"
                            // Resetting to page 1 makes `setResultData` replace the old month's
                            // rows instead of appending to them.
                            setPage(1)
                            startRequest()
                            // The old decoration is removed before a new one is added, so only one
                            // set of sticky headers stays attached to the recycler.
                            if (decoration != null) {
                                common_recycler.removeItemDecoration(decoration!!)
                            }
                            setDecoration()
                        }
                    }
                )

            }
            R.id.back_button -> {
                finish()
            }
        }

    }

    // Kept in a field so a later month pick can remove it from the recycler.
    private var decoration: PowerfulStickyDecoration? = null

    // Rows whose `year_month` values are equal fall under one header. Called from `initUI` and
    // again after each month pick.
    private fun setDecoration() {
        decoration = PowerfulStickyDecoration.Builder.init(object : PowerGroupListener {
            override fun getGroupName(position: Int): String? {
                //获取组名，用于判断是否是同一组
                return if (adapter?.data!!.size > position)
                    adapter?.data!![position].year_month
                else null
            }

            override fun getGroupView(position: Int): View? {
                if (adapter?.data!!.size > position) {
                    //获取组布局，没有则返回null
                    val view = layoutInflater.inflate(R.layout.mine_activity_bill_item_group, null, false)
                    (view.findViewById<View>(R.id.item_layout) as LinearLayout).setBackgroundColor(
                        resources.getColor(R.color.color_F2F7F9)
                    )
                    if (adapter?.data!!.size > 0) {
                        (view.findViewById<View>(R.id.date_text_year_month) as TextView).text =
                            adapter?.data!![position].year_month
                        // An empty or null `shouyiTotal` is shown as 0.0. `tixianTotal` below is
                        // handled the same way.
                        if (!TextUtils.isEmpty(adapter?.data!![position].shouyiTotal)) {
                            (view.findViewById<View>(R.id.income_text) as TextView).text =
                                "收益 ¥ ${adapter?.data!![position].shouyiTotal}"
                        } else {
                            (view.findViewById<View>(R.id.income_text) as TextView).text = "收益 ¥ 0.0"
                        }
                        if (!TextUtils.isEmpty(adapter?.data!![position].tixianTotal)) {
                            (view.findViewById<View>(R.id.pay_text) as TextView).text =
                                " 提现 ¥ ${adapter?.data!![position].tixianTotal}"
                        } else {
                            (view.findViewById<View>(R.id.pay_text) as TextView).text = " 提现 ¥ 0.0"
                        }
                    }


                    return view
                }
                return null
            }
        })
            .setGroupHeight(UtilHelper.dip2px(this, 60F))
            .setGroupBackground(Color.parseColor("#48BDFF"))
            .setDivideColor(Color.parseColor("#CCCCCC"))
            .setDivideHeight(UtilHelper.dip2px(this, 0F))
            .setStrongReference(true)
            .build()

        // Attaches the decoration to the recycler, whose group callbacks then read the adapter's
        // current data at each position.
        common_recycler.addItemDecoration(decoration!!)
    }
}
