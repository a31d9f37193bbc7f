/*
 * Shows the user's income totals and a line chart of daily income, and decides what the withdraw
 * button does based on verification state. The presenter's getIncome reply arrives in
 * setResultData. That method fills the amount labels, caches the verification and withdrawal
 * fields, stores the seven-day and one-month series, and draws the seven-day chart through setup
 * and setData. The range toggles change flag and redraw from the stored lists; setData reads flag
 * to pick its list, so flag must be set before setup runs. showDialogs reads the cached fields and
 * either opens the status panel or goes straight to itemClick. itemClick routes to a withdrawal,
 * bank-card or verification screen, or calls handleApplyResult, whose reply makes
 * setHandleResultData load the income again.
 */
package com.xf.activity.ui.mine

import android.graphics.Color
import android.graphics.DashPathEffect
import android.text.TextUtils
import android.view.View
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.EntryXComparator
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.IncomeBean
import com.xf.activity.bean.IncomeBean.OneMonthShouYi
import com.xf.activity.bean.IncomeBean.SevenDayShouYi
import com.xf.activity.mvp.contract.IncomeContract
import com.xf.activity.mvp.presenter.IncomePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.SPUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.IncomeMarkerView
import kotlinx.android.synthetic.main.mine_activity_profit.*
import java.text.DecimalFormat

/**
 * Acts as the view for IncomePresenter; the presenter is created and attached in init, before any
 * lifecycle callback runs.
 */
class MProfitActivity: BaseActivity<IncomePresenter>(), IncomeContract.View {

    /**
     * Holds "7" or "30" and selects both the x-axis label list in setup and the money list in
     * setData; its default matches the chart drawn after each load.
     */
    private var flag: String = "7"
    /**
     * Both lists start empty and are replaced as a whole on each response, so the toggles do
     * nothing until the first load has data.
     */
    private var sevenData = arrayListOf<SevenDayShouYi>()
    private var monthData = arrayListOf<OneMonthShouYi>()
    /**
     * Until a response arrives, these stay empty, so showDialogs sees renzhengType as neither "1"
     * nor "2" and shows the verification panel.
     */
    private var wdrawIncome: String? = ""//可提现金额
    private var renzhengType: String? = ""// 认证类型（1：个人，2：企业）
    private var renzhengStatus: String? = ""// 认证状态
    private var isAllowWithDraw: String? = ""// 提现权限（1：允许，2：审核中，3：被驳回）
    private var bankCardRenZheng: String? = "" //银行卡绑定认证状态
    private var reasonMsg: String? = "" // 认证原因
    private var tixianReason: String? = "" //提现审核原因
    private var minMoney: String? = "0"//最低提现金额

    /**
     * Runs at construction, so mPresenter is already set when startRequest or onStart calls it.
     */
    init {
        setMPresenter(IncomePresenter())
        mPresenter?.attachView(this)
    }

    override fun onStart() {
        super.onStart()
        // Loads again only when the stored "refProfit" value is "true", then writes "false" so
        // later onStart calls skip the request until it is set again.
        if (getData("refProfit") == "true") {
            mPresenter?.getIncome(SPUtils.getUid())
            saveData("refProfit", "false")
        }
    }

    override fun startRequest() {
        mPresenter?.getIncome(SPUtils.getUid())
    }

    override fun getLayoutId(): Int = R.layout.mine_activity_profit

    override fun isUserLightMode(): Boolean = false

    override fun isUseFullScreenMode(): Boolean = true

    override fun initUI() {
        bar_title.text = "收益"
        status_bar_view.visibility = View.VISIBLE
        UtilHelper.setStatusBarHeight(status_bar_view, this)
    }

    /**
     * The all-settle and month-settle rows open the same bill screen. The range toggles ignore
     * taps while their list is empty, which leaves the current chart unchanged.
     */
    override fun click(v: View) {
        when(v.id) {
            R.id.bar_back -> finish()
            // The panel's button goes through itemClick, which hides the panel and acts on the
            // same cached state that chose the panel's text.
            R.id.close -> itemClick()
            R.id.layout_all_settle -> getMARouter().build("/com/MBillActivity").navigation()
            R.id.layout_mouth_settle -> getMARouter().build("/com/MBillActivity").navigation()
            R.id.layout_settle -> getMARouter().build("/com/MSettleProfitActivity").navigation()
            R.id.layout_un_settle -> getMARouter().build("/com/MUnSettleProfitActivity").navigation()
            R.id.one_month_text -> {
                if (monthData.size > 0) {
                    flag = "30"
                    saveData("day", "30")
                    setup(monthData.size)
                }
            }
            R.id.seven_day_text -> {
                if (sevenData.size > 0) {
                    flag = "7"
                    saveData("day", "7")
                    setup(sevenData.size)
                }
            }
            R.id.user_tips -> getMARouter().build("/com/MWithdrawalNoticeActivity").navigation()
            R.id.withdraw_button -> showDialogs()
        }
    }

    override fun showError(errorMsg: String, errorCode: Int) { }

    override fun showLoading() { }

    override fun dismissLoading() { }

    /**
     * The payload is ignored; loading the income again refreshes the cached withdrawal state after
     * an apply request.
     */
    override fun setHandleResultData(data: BaseResponse<Any>) {
        mPresenter?.getIncome(SPUtils.getUid())
    }

    override fun setResultData(data: BaseResponse<IncomeBean>) {
        // Each amount shows "¥ 0.00" when its field is empty or exactly "0"; any other string is
        // shown as is, so "12.5" becomes "¥ 12.5" and "0.00" shows unchanged as "¥ 0.00".
        price_text.text = if (!TextUtils.isEmpty(data.data.canTiXianYue) && data.data.canTiXianYue != "0") "¥ ${data.data.canTiXianYue}" else "¥ 0.00"//可提现收益
        income_wj_text.text = if (!TextUtils.isEmpty(data.data.noMoney) && data.data.noMoney != "0") "¥ ${data.data.noMoney}" else "¥ 0.00"//未结算
        last_price_text.text = if (!TextUtils.isEmpty(data.data.yesMoney) && data.data.yesMoney != "0") "¥ ${data.data.yesMoney}" else "¥ 0.00"//已结算
        income_dj_text.text = if (!TextUtils.isEmpty(data.data.thisMonthShouYi) && data.data.thisMonthShouYi != "0") "¥ ${data.data.thisMonthShouYi}" else "¥ 0.00"//本月收益
        total_income_text.text = if (!TextUtils.isEmpty(data.data.totalShouYi) && data.data.totalShouYi != "0") "¥ ${data.data.totalShouYi}" else "¥ 0.00"//总收益

        // click must be non-null; when it is false, the four summary rows stop responding to taps.
        if (!data.data.click!!) {
            layout_un_settle.isClickable = false
            layout_settle.isClickable = false
            layout_mouth_settle.isClickable = false
            layout_all_settle.isClickable = false
        }

        tv_un_settle.text = data.data.noString
        tv_settle.text = data.data.yesString
        tv_tixian_notive.text = data.data.redString
        tv_mouth_settle.text = data.data.thisString
        tv_all_settle.text = data.data.sumString

        // These cached values feed showDialogs and itemClick, and each response overwrites them,
        // including the reload after handleApplyResult.
        renzhengType = data.data.renzhengType
        renzhengStatus = data.data.renzhengState
        isAllowWithDraw = data.data.notAllowTiXian
        bankCardRenZheng = data.data.bankCardRenZheng
        reasonMsg = data.data.renzhengReason
        tixianReason = data.data.tixianReason
        minMoney = data.data.minTiXianMoney
        wdrawIncome = data.data.canTiXianYue

        // Both lists must be non-null, because !! throws on null.
        sevenData =  data.data.sevenDayShouYi!!
        monthData  = data.data.oneMonthShouYi!!

        // Every load switches back to the seven-day view; if that list is empty, the chart keeps
        // whatever it showed before, even when month data exists.
        if (sevenData.size > 0) {
            flag = "7"
            saveData("day", "7")
            setup(sevenData.size)
        }
    }

    /**
     * size must be the length of the list that flag selects, because setData indexes that list
     * from 0 to size-1.
     */
    private fun setup(size: Int) {
        income_chart.setDrawGridBackground(false)
        income_chart.description.isEnabled=false
        income_chart.setTouchEnabled(true) //设置是否可以触摸
        income_chart.isDragEnabled = false //是否可以拖拽
        income_chart.setScaleEnabled(false) //是否可以缩放
        income_chart.setPinchZoom(false)//设置x轴和y轴能否同时缩放。默认是否
        val mv = IncomeMarkerView(this,R.layout.mine_activity_custom_marker)//用于选择数据时弹出的气泡
        mv.chartView = income_chart //设置markerView使用的图表View
        income_chart.marker = mv

        val xAxis = income_chart.xAxis
        //轴开始于0
        xAxis.axisMinimum = 0f
        // Forcing seven evenly spaced labels puts them at non-integer x for 30 points. With x from
        // 0 to 29 they fall at 0, 4.83, 9.67, 14.5, 19.33, 24.17 and 29, and toInt in the
        // formatter turns these into indices 0, 4, 9, 14, 19, 24 and 29.
        xAxis.setLabelCount(7, true)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        val linePattern = floatArrayOf(20f, 22f, 25f)
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        //不画x轴的网格线
        xAxis.setDrawGridLines(false)
        xAxis.gridLineWidth = 1f
        //字体大小
        xAxis.textSize = 10f
        //x轴值显示的颗粒度
        xAxis.granularity = 1f
        xAxis.isEnabled = true
        xAxis.setDrawAxisLine(true)
        //为x轴设置虚线
        xAxis.setGridDashedLine(DashPathEffect(linePattern, 10f))
        if (flag == "7") {
            // The index is clamped to 0..size-1, so any axis value past either end reuses the
            // first or last date, and an empty list gives a blank label. The lambda reads the
            // field when it draws, so it picks up a list replaced later.
            xAxis.valueFormatter = IAxisValueFormatter { value, _ ->
                if (sevenData.isEmpty()) "" else sevenData[Math.min(Math.max(value.toInt(), 0), sevenData.size - 1)].time
            }
        } else {
            xAxis.valueFormatter = IAxisValueFormatter { value, _ ->
                if (monthData.isEmpty()) "" else monthData[Math.min(Math.max(value.toInt(), 0), monthData.size - 1)].time
            }
        }

        val leftAxis = income_chart.axisLeft
        leftAxis.isInverted = false
        // The y axis always starts at 0, and spaceTop adds 20 percent of the range as headroom
        // above the highest value.
        leftAxis.axisMinimum = 0f
        leftAxis.spaceTop = 20f
        //从y轴发出横向虚线
        leftAxis.enableGridDashedLine(10f, 10f, 0f)
        //最底部是否显示从y轴发出横向的直线
        leftAxis.setDrawZeroLine(true)

        //去掉右侧的y轴及从y轴发出的横向直线
        val rightAxis = income_chart.axisRight
        rightAxis.isEnabled = false
        rightAxis.setDrawZeroLine(false)

        //图例
        val legend = income_chart.legend
        legend.isEnabled = false
        income_chart.invalidate()

        income_chart.isDragEnabled = false
        income_chart.setBackgroundColor(resources.getColor(R.color.m_white))
        income_chart.setNoDataText("暂无数据")

        // Starts a 2000 ms animation on both axes; setData then assigns the data the animation
        // draws.
        income_chart.animateXY(2000, 2000)
        setData(size)
    }

    /**
     *
     * 功能：设置数据
     *
     */
    private fun setData(count: Int) {
        // x is the list index and y is money parsed as a float, so each money value must be
        // non-null and numeric or the call throws. For example, "12.50" at index 3 becomes
        // Entry(3f, 12.5f).
        val vals = ArrayList<Entry>()
        var money = 0f
        for (i in 0 until count) {
            // money is declared outside the loop; flag is only ever "7" or "30" here, so one
            // branch always sets it.
            if (flag == "7") {
                money = sevenData[i].money!!.toFloat()
            } else if (flag == "30") {
                money = monthData[i].money!!.toFloat()
            }
            val `val` = i.toFloat()
            vals.add(Entry(`val`, money))
        }

        // Entries are built in index order, so they are already sorted by x; the sort keeps that
        // order, which LineDataSet expects.
        vals.sortWith(EntryXComparator())//按x排序
        val set1 = LineDataSet(vals, "收益状况")
        //折线宽度
        set1.lineWidth = 1f
        set1.circleRadius = 2.3f
        //小圆点颜色
        set1.setCircleColor(Color.parseColor("#33A4FE"))
        //中间点颜色
        set1.setCircleColorHole(UtilHelper.getColor(this, R.color.m_white))
        //线的颜色
        set1.color = Color.parseColor("#33A4FE")
        set1.fillColor = Color.parseColor("#33A4FE")
        //点击折线点出现高亮
        set1.isHighlightEnabled = true
        //设置启用或禁用填充绘制
        set1.setDrawFilled(false)
        set1.setDrawValues(false)

        val lineData = LineData(set1)

        // "###.##" keeps at most two decimals and drops trailing zeros, so 12.5 shows as "12.5元"
        // and 3.0 as "3元".
        lineData.setValueFormatter(IValueFormatter { value, entry, dataSetIndex, viewPortHandler ->
            val df = DecimalFormat("###.##")
            df.format(value) + "元"
        })

        // set data
        income_chart.data = lineData
    }

    /**
     * Unknown verification type shows the verification panel. Otherwise, when status and bank card
     * are both "1", withdrawal state "2" or "3" shows a panel, and "1" or any other value skips
     * the panel and goes to itemClick. All remaining status and card pairs pick a panel below, and
     * unmatched pairs fall through to "under review".
     */
    private fun showDialogs() {
        if (renzhengType != "1" && renzhengType != "2") {
            UtilHelper.isShow(this, status_layout, true)
            status_img.setImageResource(R.mipmap.icon_authentication)//提现头部图
            status_title_txt.text = "认证信息"
            notice_text.text = reasonMsg
            close.text = "认证"
        } else {
            if (renzhengStatus == "1" && bankCardRenZheng == "1") {
                when (isAllowWithDraw) {
                    "1" -> {
                        itemClick()//apply
                        return
                    }
                    "2" -> {
                        status_img.setImageResource(R.mipmap.icon_cash_audit)//提现头部图
                        status_title_txt.text = "提现审核中"
                        notice_text.text = tixianReason
                        close.text = "知道了"
                    }
                    "3" -> {
                        status_img.setImageResource(R.mipmap.icon_the_failure)//提现头部图
                        status_title_txt.text = "提现失败"
                        notice_text.text = tixianReason
                        close.text = "知道了"
                    }
                    else -> {
                        itemClick()//apply
                        return
                    }
                }
            } else {
                if (renzhengStatus == "2" && bankCardRenZheng == "2") {
                    status_img.setImageResource(R.mipmap.icon_bank_fail)//提现头部图
                    status_title_txt.text = "银行卡审核失败"
                    notice_text.text = reasonMsg
                    close.text = "重新添加"
                } else if (renzhengStatus == "2" && bankCardRenZheng == "3" || renzhengStatus == "1" && bankCardRenZheng == "3") {
                    status_img.setImageResource(R.mipmap.icon_authentication)//提现头部图
                    status_title_txt.text = "完善认证信息"
                    notice_text.text = reasonMsg
                    close.text = "去完善"
                } else if (renzhengStatus == "3" && bankCardRenZheng == "0") {
                    status_img.setImageResource(R.mipmap.icon_authentication_fail)//提现头部图
                    status_title_txt.text = "认证失败"
                    notice_text.text = reasonMsg
                    close.text = "查看详情"
                } else if (renzhengStatus == "3" && bankCardRenZheng == "2") {
                    status_img.setImageResource(R.mipmap.icon_authentication_fail)//提现头部图
                    status_title_txt.text = "认证失败"
                    notice_text.text = reasonMsg
                    close.text = "查看详情"
                } else {
                    status_img.setImageResource(R.mipmap.icon_authentication_audit)//提现头部图
                    status_title_txt.text = "认证审核中"
                    notice_text.text = reasonMsg
                    close.text = "知道了"
                }
            }
            UtilHelper.isShow(this, status_layout, true)
        }
    }

    /**
     * Types "2" and "1" route the same way except for the withdrawal screen, where the personal
     * screen also gets the minimum amount. In both, withdrawal state "3" sends an apply request,
     * state "2" only hides the panel, and unmatched status and card pairs only hide the panel.
     */
    private fun itemClick() {
        when(renzhengType) {
            "2" -> {
                UtilHelper.isShow(this, status_layout, false)
                when {
                    renzhengStatus == "1" && bankCardRenZheng == "1" -> {
                        when (isAllowWithDraw) {
                            "1" -> {
                                getMARouter().build("/com/MWithdrawalCompanyActivity").withString(
                                        "income",
                                        wdrawIncome
                                ).withString("type", "1").navigation()
                            }//提现
                            "3" -> {
                                // The reply reaches setHandleResultData, which loads the income
                                // again.
                                mPresenter?.handleApplyResult(SPUtils.getUid())
                            }//apply
                            else -> {}
                        }
                    }
                    renzhengStatus == "1" && bankCardRenZheng == "3" -> getMARouter().build("/com/MBankAddActivity").navigation()//去绑定
                    renzhengStatus == "2" && bankCardRenZheng == "2" -> getMARouter().build("/com/MBankAddActivity").navigation()//重新认证
                    renzhengStatus == "2" && bankCardRenZheng == "3" -> getMARouter().build("/com/MBankAddActivity").navigation()//去完善
                    renzhengStatus == "3" && bankCardRenZheng == "0" -> getMARouter().build("/com/MAuthenticationActivity").navigation()//查看详情
                    renzhengStatus == "3" && bankCardRenZheng == "2" -> getMARouter().build("/com/MAuthenticationActivity").navigation()//查看详情
                    else -> {
                    } }
            }
            "1" -> {
                UtilHelper.isShow(this, status_layout, false)
                when {
                    renzhengStatus == "1" && bankCardRenZheng == "1" -> {
                        // Writes the withdrawal state to standard output each time this branch
                        // runs.
                        println("------" + isAllowWithDraw + "-----允许---")
                        when (isAllowWithDraw) {
                            "1" -> {
                                getMARouter().build("/com/MWithdrawalUserActivity").withString(
                                        "income",
                                        wdrawIncome
                                ).withString("min", minMoney).withString("type", "1").navigation()
                            }//提现
                            "3" -> {
                                mPresenter?.handleApplyResult(SPUtils.getUid())
                            }//apply
                            else -> {}
                        }
                    }
                    renzhengStatus == "1" && bankCardRenZheng == "3" -> getMARouter().build("/com/MBankAddActivity").navigation()//去绑定
                    renzhengStatus == "2" && bankCardRenZheng == "2" -> getMARouter().build("/com/MBankAddActivity").navigation()//重新认证
                    renzhengStatus == "2" && bankCardRenZheng == "3" -> getMARouter().build("/com/MBankAddActivity").navigation()//去完善
                    renzhengStatus == "3" && bankCardRenZheng == "0" -> getMARouter().build("/com/MAuthenticationActivity").navigation()//查看详情
                    renzhengStatus == "3" && bankCardRenZheng == "2" -> getMARouter().build("/com/MAuthenticationActivity").navigation()//查看详情
                    else -> {
                    } }
            }
            else -> {
                UtilHelper.isShow(this, status_layout, false)
                getMARouter().build("/com/MAuthenticationActivity").navigation()
            }
        }
    }


}
