/*
 * Shows a paged list of promoters under a header holding two totals and a seven-day line chart,
 * with labels chosen by the "flag" intent extra. The presenter runs two request streams:
 * getPromoter fills the list through setResultData, and getPromoterSeven fills the chart through
 * setSevenResultData and setup. The list request state is kept in flag, px (sort code) and page;
 * the chart request state is kept in day. Tapping a row's call button stores the number in
 * phoneNumber, shows a confirm dialog, asks for CALL_PHONE if needed, and falls back to the app
 * settings screen when permission is refused.
 */
package com.xf.activity.ui.mine

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.DashPathEffect
import android.net.Uri
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.common.MultipleStatusView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.EntryXComparator
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.MinePromoterBean
import com.xf.activity.bean.SevenDayBean
import com.xf.activity.mvp.contract.MPromoterContract
import com.xf.activity.mvp.presenter.MPromoterPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.PromoterAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.DialogList

import java.text.DecimalFormat

class MPromoterActivity :
        BaseActivity<MPromoterPresenter>(), MPromoterContract.View {

    private var mPromoterAdapter: PromoterAdapter? = null

    private var promoterText: TextView? = null
    private var memberText: TextView? = null

    private var line_chart: LineChart? = null

    override fun getLayoutId(): Int {
        return R.layout.base_recycler_layout
    }

    /**
     * Set once from the intent in initUI and sent unchanged with every list and chart request;
     * only "1" and "2" change the labels.
     */
    private var flag = ""

    /**
     * Runs at construction, so mPresenter is non-null for every request this class makes later.
     */
    init {
        mPresenter = MPromoterPresenter()
        mPresenter?.attachView(this)
    }

    private var countLabel: TextView? = null
    private var memberCountLabel: TextView? = null
    private var detailTitle: TextView? = null
    private var sortLabel: TextView? = null


    override fun initUI() {
        //初始化MultipleStatusView
        mLayoutStatusView = findViewById(R.id.multipleStatusView)
        refreshLayout = findViewById<RefreshLayout>(R.id.mRefreshLayout)
        //刷新方向
        findViewById<RefreshLayout>(R.id.mRefreshLayout).setDirection(RefreshLayoutDirection.BOTH)
        //初始化头部
        header = layoutInflater.inflate(R.layout.mine_activity_promoter_header, null)
        promoterText = header?.findViewById(R.id.total_promoter_text)
        memberText = header?.findViewById(R.id.total_member_text)

        countLabel = header?.findViewById(R.id.text1)
        memberCountLabel = header?.findViewById(R.id.text2)
        detailTitle = header?.findViewById(R.id.title)
        sortLabel = header?.findViewById(R.id.member_text)

        line_chart = header?.findViewById(R.id.line_chart)

        // Installs the adapter with the still-empty finalData and attaches the header, so the
        // totals and chart area appear before any response arrives.
        setData(finalData)
        if (intent.hasExtra("flag")) {
            flag = intent.getStringExtra("flag").toString()
            when (flag) {
                "1" -> {
                    // Falls back to the default title when the extra is missing or blank; mode "2"
                    // always uses its fixed title.
                    val bar_title = if (intent.getStringExtra("title").isNullOrBlank()) {
                        "我的推广员"
                    } else {
                        intent.getStringExtra("title")
                    }
                    findViewById<TextView>(R.id.bar_title).text = bar_title
                    countLabel?.text = "推广员总数"
                    memberCountLabel?.text = "推广员会员总数"
                    detailTitle?.text = "推广员详情"
                    sortLabel?.text = "会员排序"
                }
                "2" -> {
                    findViewById<TextView>(R.id.bar_title).text = "我的推广者"
                    countLabel?.text = "推广者总数"
                    memberCountLabel?.text = "推广者会员总数"
                    detailTitle?.text = "推广者详情"
                    sortLabel?.text = "收益排序"
                }
            }
        }
    }


    /**
     * mData holds only the latest page from the server, while finalData is the accumulated list
     * that the adapter and click handlers index into.
     */
    private var mData: ArrayList<MinePromoterBean.Tglist> = ArrayList()
    private var finalData: ArrayList<MinePromoterBean.Tglist> = ArrayList()
    /**
     * Uses the page number handed in by the base class rather than the field, always with a page
     * size of "10" and the current sort code.
     */
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getPromoter(SPUtils.uid, flag, px, page, "10")
    }

    /**
     * Sort code sent to the server, either "1" or "2"; it starts at "1" and is flipped by taps on
     * member_layout.
     */
    private var px = "1"

    /**
     * Fires both streams together: the list at the current page and sort, and the chart at the
     * current day offset.
     */
    override fun startRequest() {
        mPresenter?.getPromoter(SPUtils.uid, flag, px, page, "10")
        mPresenter?.getPromoterSeven(SPUtils.uid, day.toString(), flag)
    }

    /**
     * Offset of the chart window sent as a string; the click handler keeps it at 0 or above.
     */
    private var day = 0

    override fun click(v: View) {
        when (v.id) {
            R.id.back, R.id.back_button -> finish()
            R.id.member_layout -> {
                // Clearing isRefresh keeps showLoading from covering the screen. Resetting page to
                // 1 makes setResultData replace the list instead of appending to it.
                isRefresh = false
                page = 1
                // Toggles between two states: with sorting true the tap shows the up icon and
                // sends px "2"; the next tap restores the up-down icon and sends "1".
                if (sorting) {
                    findViewById<ImageView>(R.id.sx_img).setImageResource(R.mipmap.icon_me_up)
                    sorting = false
                    px = "2"
                } else {
                    findViewById<ImageView>(R.id.sx_img).setImageResource(R.mipmap.icon_me_updown)
                    sorting = true
                    px = "1"
                }
                mPresenter?.getPromoter(SPUtils.uid, flag, px, page, "10")
            }

            R.id.next_page_text -> {
                // Clamped so that repeated taps at offset 0 resend 0 instead of a negative value.
                day--
                if (day < 0) {
                    day = 0
                }
                mPresenter?.getPromoterSeven(SPUtils.uid, day.toString(), flag)
            }
            R.id.last_page_text -> {
                // Has no upper bound; each tap moves the offset one step further.
                day++
                mPresenter?.getPromoterSeven(SPUtils.uid, day.toString(), flag)
            }
            else -> {
            }
        }
    }

    /**
     * True while px is "1"; it decides which sort code and icon the next tap picks.
     */
    private var sorting = true

    /**
     * Only a full refresh shows the status view's loading state; sort taps and page loads update
     * quietly.
     */
    override fun showLoading() {
        if (isRefresh) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
        }
    }

    override fun dismissLoading() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

    /**
     * A network error code switches to the no-network view; every other code shows the generic
     * error view. Both cases show the toast first.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showNoNetwork()
        } else {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
        }
    }

    private var chartData: ArrayList<SevenDayBean> = ArrayList()
    /**
     * Stores the days before setup runs, because the x-axis formatter and setData(Int) both read
     * chartData rather than the argument.
     */
    override fun setSevenResultData(data: BaseResponse<ArrayList<SevenDayBean>>) {
        chartData = data.data
        setup(chartData.size)
    }

    /**
     * Stops the pull-to-refresh spinner and updates both totals on every response, whatever the
     * page.
     */
    override fun setResultData(data: BaseResponse<MinePromoterBean>) {
        findViewById<RefreshLayout>(R.id.mRefreshLayout).setRefreshing(false)
        promoterText?.text = data.data.tg_zong
        memberText?.text = data.data.hy_zong
        mData = data.data.tglist!!
        // Page 1 rebuilds the adapter around the replaced finalData and shows the empty view if
        // nothing came back. A later page either ends loading, when it is empty, or appends and
        // notifies the existing adapter.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size <= 0) {
                findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
            }
        } else {
            if (mData.size <= 0) {
                loadFinish()
            } else {
                finalData.addAll(mData)
                mPromoterAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Builds a fresh layout manager and adapter each time it is called. The adapter wraps the
     * given list itself, so later appends to finalData show up after notifyDataSetChanged without
     * another rebuild.
     */
    private fun setData(mData: ArrayList<MinePromoterBean.Tglist>) {
        val linearLayoutManager = LinearLayoutManager(mActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.common_recycler).layoutManager = linearLayoutManager
        mPromoterAdapter = PromoterAdapter(R.layout.mine_activity_promoter_item, mData)
        findViewById<RecyclerView>(R.id.common_recycler).adapter = mPromoterAdapter
        mPromoterAdapter?.notifyDataSetChanged()
        // A View can have only one parent, so the header is detached from the previous adapter's
        // container before it is added to the new one.
        if (header?.parent is ViewGroup) {
            (header?.parent as ViewGroup).removeView(header)
        }
        mPromoterAdapter?.addHeaderView(header)
        // Opens the member screen for the tapped promoter, passing the mode flag with that row's
        // nickname and id read from finalData.
        mPromoterAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    i: Int
            ) {
                mARouter.build("/com/MPromoterMemberActivity")
                        .withString("flag", flag)
                        .withString("name", finalData[i].nickname)
                        .withString("uid", finalData[i].id).navigation()
            }
        }
        // Only the call button is handled; it saves the row's tel for call() and the permission
        // callbacks that follow it.
        mPromoterAdapter?.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    i: Int
            ) {
                when (view.id) {
                    R.id.call_phone_button -> {
                        phoneNumber = finalData[i].tel
                        call()
                    }
                }
            }
        }
    }

    private var phoneNumber: String? = null


    /**
     * Restyles the same chart object on every seven-day response, then loads the entries. Touch
     * stays on, but drag, scale and pinch are off, so the chart cannot be moved.
     */
    private fun setup(dataSize: Int) {
        line_chart?.setDrawGridBackground(false)
        line_chart?.description?.isEnabled = false
        line_chart?.setTouchEnabled(true)
        line_chart?.isDragEnabled = false
        line_chart?.setScaleEnabled(false)
        line_chart?.setPinchZoom(false)
        val xAxis = line_chart?.xAxis
        xAxis?.axisMinimum = 0f
        // Forces exactly seven evenly spaced x labels, matching one label per day index 0 to 6.
        xAxis?.setLabelCount(7, true)
        xAxis?.position = XAxis.XAxisPosition.BOTTOM
        val limitFloats = floatArrayOf(20f, 22f, 25f)
        xAxis?.position = XAxis.XAxisPosition.BOTTOM
        xAxis?.setDrawGridLines(false)
        xAxis?.gridLineWidth = 1f
        xAxis?.textSize = 12f
        xAxis?.granularity = 1f
        xAxis?.isEnabled = true
        xAxis?.setDrawAxisLine(true)
        xAxis?.setGridDashedLine(DashPathEffect(limitFloats, 10f))
        // Maps an axis position to that day's label and clamps it into range. For example, with 7
        // days, v = 7.4 gives index 6 and v = -1 gives index 0. An empty list gives a blank label.
        xAxis?.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(v: Float, axis: AxisBase?): String {
                if (chartData.isEmpty()) return ""
                return chartData[Math.min(Math.max(v.toInt(), 0), chartData.size - 1)].day ?: ""
            }
        }
        val leftAxis = line_chart?.axisLeft
        leftAxis?.isInverted = false
        leftAxis?.axisMinimum = 0f
        leftAxis?.spaceTop = 20f
        leftAxis?.enableGridDashedLine(10f, 10f, 0f)
        leftAxis?.setDrawZeroLine(true)
        leftAxis?.setLabelCount(5, false)
        leftAxis?.textSize = 12f

        val rightAxis = line_chart?.axisRight
        rightAxis?.isEnabled = false
        rightAxis?.setDrawZeroLine(false)

        // Axis limits persist on the chart between calls. The fixed 50 applies when isVipZero is
        // true; otherwise the automatic maximum is restored first, then capped at 5 when getVIpMax
        // returns 5 or less.
        if (UtilHelper.isVipZero(chartData)) {
            leftAxis?.axisMaximum = 50f
        } else {
            leftAxis?.resetAxisMaximum()
            if (UtilHelper.getVIpMax(chartData) <= 5) {
                leftAxis?.axisMaximum = 5f
            }

        }
        // Pattern "###" prints whole numbers without grouping or decimals; for example, 12.0 gives
        // "12".
        leftAxis?.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                val df = DecimalFormat("###")
                return df.format(value.toDouble())
            }
        }
        val legend = line_chart?.legend
        legend?.isEnabled = false
        line_chart?.invalidate()
        line_chart?.isDragEnabled = false
        line_chart?.setBackgroundColor(UtilHelper.getColor(this, R.color.m_white)) // 设置背景
        line_chart?.setNoDataText("暂无数据")
        line_chart?.animateXY(2000, 2000)
        // Calls the Int overload below, which builds the line from chartData.
        setData(dataSize)
    }

    /**
     * Expects dataSize to be no larger than chartData.size; setup always passes chartData.size.
     * Day i becomes the point (i, number).
     */
    private fun setData(dataSize: Int) {
        val values = ArrayList<Entry>() // y轴的数据
        for (i in 0 until dataSize) {
            var value = chartData[i].number.toFloat()
            values.add(Entry(i.toFloat(), value))
        }
        // The chart library expects entries in ascending x order; building them by index already
        // gives that order, so the sort leaves it unchanged.
        val com = EntryXComparator()
        values.sortWith(com)
        val lineDataSet = LineDataSet(values, "新增会员情况")
        lineDataSet.lineWidth = 1f
        lineDataSet.circleRadius = 2.3f
        lineDataSet.setCircleColor(Color.parseColor("#33A4FE"))
        lineDataSet.setCircleColorHole(UtilHelper.getColor(this, R.color.m_white))
        lineDataSet.color = Color.parseColor("#33A4FE")
        lineDataSet.fillColor = Color.parseColor("#33A4FE")
        lineDataSet.setHighlightEnabled(false)
        lineDataSet.setDrawFilled(false) //填充不填充
        lineDataSet.setDrawValues(true)//文字是否可以显示
        lineDataSet.valueTextSize = 11f
        lineDataSet.valueTextColor = UtilHelper.getColor(this, R.color.m_charcoal_grey)
        val lineData = LineData(lineDataSet)
        // Point labels are rounded to whole numbers with DecimalFormat's half-even rule; for
        // example, 2.5 gives "2" and 3.5 gives "4".
        lineData.setValueFormatter(IValueFormatter { value, entry, dataSetIndex, viewPortHandler ->
            val df = DecimalFormat("###")
            df.format(value.toDouble())
        })
        line_chart?.setData(lineData as LineData?) // 加载数据
    }

    /**
     * The number comes from phoneNumber, set by the row's call button, not from a parameter.
     */
    private fun call() {
        // Does nothing if the chosen item's tel is null.
        val number = phoneNumber ?: return
        DialogList.CallPhone(this, number, "取消", "呼叫", object : DialogList.DialogClickListener {
            override fun confirm(dialog: Dialog?) {
                // The toast shows as soon as confirm is tapped, whether or not permission is
                // granted yet.
                requestPermission()
                ToastUtils.showCustomToast("正在呼叫中。。。", 17)
            }

            override fun cancel(dialog: Dialog?) {
                dialog?.dismiss()
            }
        })
    }

    /**
     * From Android M on, CALL_PHONE must be granted at runtime. If it is missing, the call is
     * postponed to onRequestPermissionsResult; older versions call straight away.
     */
    private fun requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 0 is the value that onRequestPermissionsResult matches on.
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CALL_PHONE), 0)//自定义的code
                return
            }
            UtilHelper.call2(this, phoneNumber)
        } else {
            UtilHelper.call2(this, phoneNumber)
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        when (requestCode) {
            0 -> {
                // An empty result means the request was interrupted, so neither a call nor the
                // settings prompt follows.
                if (grantResults.isEmpty()) return
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { //同意权限申请
                    UtilHelper.call2(this, phoneNumber)
                } else { //拒绝权限申请
                    ToastUtils.showCustomToast("没有打电话权限")
                    // A refusal offers the settings screen, since the runtime request alone may
                    // not prompt the user again.
                    gotoSetting()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * 跳转到应用详情页面
     */
    private fun getAppDetailSettingIntent() {
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
        val localIntent = Intent()
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)   //直接使用Flag_ACTIVITY_NEW_TASK
        // The two conditions cover every SDK level: level 9 and above use the app-details action
        // with a package URI, and older levels open the settings component directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            localIntent.data = Uri.fromParts("package", packageName, null)
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.action = Intent.ACTION_VIEW
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails")
            localIntent.putExtra("com.android.settings.ApplicationPkgName", packageName)
        }
        startActivity(localIntent)

    }

    /**
     * 设置进入设置权限页面
     */
    private fun gotoSetting() {
        // Reuses the call dialog layout with a question as its text; only confirm leads on to the
        // app settings page.
        DialogList.CallPhone(this, "是否进行权限设置？", "取消", "设置", object : DialogList.DialogClickListener {
            override fun confirm(dialog: Dialog?) {
                dialog?.dismiss()
                getAppDetailSettingIntent()
            }

            override fun cancel(dialog: Dialog?) {
                dialog?.dismiss()
            }
        })
    }
}
