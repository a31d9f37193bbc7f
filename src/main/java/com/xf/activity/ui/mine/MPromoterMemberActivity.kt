/*
 * Shows one promoter's members: a header with totals and a line chart of new members per day,
 * above a paged list that can be filtered by a member tag, with a call button on each row.
 * startRequest fires three independent presenter requests (member page, chart window, tags), and
 * each answer comes back through its own set…ResultData callback that fills the header, chart or
 * list. finalData is the single list the list adapter reads; page 1 replaces it and later pages
 * are appended, while type, page and day hold the current filter, list page and chart offset.
 * Calling a member runs dialog, then CALL_PHONE permission check, then the dialog call, with a
 * settings prompt if permission is denied.
 */
package com.xf.activity.ui.mine

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.DashPathEffect
import android.net.Uri
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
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
import com.github.mikephil.charting.utils.ViewPortHandler
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.MemberDataBean
import com.xf.activity.bean.MemberTagBean
import com.xf.activity.bean.PromoterMemberSevenBean
import com.xf.activity.mvp.contract.MMemberPromoterContract
import com.xf.activity.mvp.presenter.MMemberPromoterPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.AllClassifyLabelAdapter
import com.xf.activity.ui.adapter.PromoterMemberAdapter
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.DialogList

import java.text.DecimalFormat
import java.util.Collections

/**
 * 推广员会员
 */
class MPromoterMemberActivity : BaseActivity<MMemberPromoterPresenter>(), MMemberPromoterContract.View {
    override fun getLayoutId(): Int = R.layout.mine_activity_promoter_member_layout
    private var mAllClassifyLabelAdapter: AllClassifyLabelAdapter? = null
    private var lastMonthText: TextView? = null
    private var thisMonthText: TextView? = null
    private var promoterText: TextView? = null
    private var descText1: TextView? = null
    private var descText2: TextView? = null
    private var line_chart: LineChart? = null//折线图
    /**
     * Tag name sent with every getMember call; a tag click replaces it and resets paging.
     */
    private var type: String = "全部会员"
    /**
     * Offset of the chart window sent to getSevenData; last_page_text raises it and next_page_text
     * lowers it but never below 0.
     */
    private var day = 0

    private var flag: String = ""
    private var name: String = ""
    /**
     * Promoter id for all three requests; it stays empty when the intent has no "flag" extra.
     */
    private var p_uid: String = ""
    private var mPromoterAdapter: PromoterMemberAdapter? = null
    /**
     * Number picked from the clicked row, read later by the permission callback because the call
     * can finish after the permission dialog returns.
     */
    private var phoneNumber: String? = null


    /**
     * Runs at construction, so the presenter is attached before initUI or any request can use it.
     */
    init {
        mPresenter = MMemberPromoterPresenter()
        mPresenter?.attachView(this)
    }

    private var mData: ArrayList<MemberDataBean.Tglist> = arrayListOf()//查询到的数据
    /**
     * The adapter is built on this same list object, so appending to it and notifying the adapter
     * is enough to show the next page.
     */
    private var finalData: ArrayList<MemberDataBean.Tglist> = arrayListOf()//最终展示的数据
    private var tagData: ArrayList<MemberTagBean> = arrayListOf()//标签
    private var chartData: ArrayList<PromoterMemberSevenBean.Daylist> = arrayListOf()

    override fun initUI() {
        mLayoutStatusView = findViewById(R.id.multipleStatusView)
        refreshLayout = findViewById(R.id.mRefreshLayout)
        refreshLayout?.setDirection(RefreshLayoutDirection.BOTH)
        header = layoutInflater.inflate(R.layout.mine_activity_promoter_member_header, null)
        promoterText = header?.findViewById(R.id.total_promoter_text)
        lastMonthText = header?.findViewById(R.id.last_month_text)
        thisMonthText = header?.findViewById(R.id.this_month_text)
        descText1 = header?.findViewById(R.id.desc_text1)
        descText2 = header?.findViewById(R.id.member_text)
        line_chart = header?.findViewById(R.id.line_chart)
        // Binds the still-empty list now, so the header and chart are on screen before any data
        // arrives.
        setData(finalData)

        if (intent.hasExtra("flag")) {
            // A string template turns a missing extra into the text "null" rather than an empty
            // string.
            flag = "${intent.getStringExtra("flag")}"
            name = "${intent.getStringExtra("name")}"
            p_uid = "${intent.getStringExtra("uid")}"
            findViewById<TextView>(R.id.bar_title).text = "${name}的会员"

            when (flag) {
                "1" -> descText1?.text = "推广员的会员"
                "2" -> descText1?.text = "推广者的会员"
            }
        }

    }

    /**
     * Used for paging after the first load; each call asks for ten members of the current tag.
     */
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getMember(p_uid, type, page, "10")
    }

    /**
     * Initial load: the three requests are independent and may answer in any order.
     */
    override fun startRequest() {
        mPresenter?.getMember(p_uid, type, page, "10")
        mPresenter?.getSevenData(p_uid, day.toString())
        mPresenter?.getTagData(p_uid)
    }

    override fun click(v: View) {
        when (v.id) {

            R.id.bar_back -> {
                finish()
            }
            R.id.last_page_text -> {
                day++
                mPresenter?.getSevenData(p_uid, day.toString())
            }
            R.id.member_layout -> {
                if (findViewById<RelativeLayout>(R.id.tag_layout).visibility != View.VISIBLE) {
                    findViewById<RelativeLayout>(R.id.tag_layout).visibility = View.VISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.tag_layout).visibility = View.GONE
                }
            }
            R.id.next_page_text -> {
                // Clamped at 0: from day 0 a tap sends "0" again, which reloads the same window.
                day -= 1
                if (day < 0) day = 0
                mPresenter?.getSevenData(p_uid, day.toString())
            }
            R.id.all_bg -> {
                findViewById<RelativeLayout>(R.id.tag_layout).visibility = View.GONE
            }
            else -> {
            }
        }
    }

    /**
     * Only a refresh covers the screen with the loading view; a tag change sets isRefresh false,
     * so the current list stays visible.
     */
    override fun showLoading() {
        if (isRefresh)
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
    }

    override fun dismissLoading() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showNoNetwork()
        } else {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
        }
    }

    override fun setSevenResultData(data: BaseResponse<PromoterMemberSevenBean>) {
        // The !! throws if the response has no daylist; null days are dropped, so the chart size
        // is the count of non-null days.
        chartData = ArrayList(data.data.daylist!!.filterNotNull())
        setup(chartData.size)
    }

    override fun setResultData(data: BaseResponse<MemberDataBean>) {
        // Stops the pull-to-refresh spinner for both the first page and later pages.
        findViewById<RefreshLayout>(R.id.mRefreshLayout)?.isRefreshing = false
        promoterText?.text = data.data.zong
        lastMonthText?.text = data.data.shang
        thisMonthText?.text = data.data.now
        // The !! throws when tglist is missing; an empty list is valid and ends paging below.
        mData = data.data.tglist!!
        // Page 1, which is the start, a refresh or a new tag, rebuilds the adapter from scratch;
        // later pages append, and an empty later page tells the refresh layout that loading is
        // finished.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.isEmpty()) ToastUtils.showCustomToast("暂无数据")
        } else {
            if (mData.size > 0) {
                finalData.addAll(mData)
                mPromoterAdapter?.notifyDataSetChanged()
            } else {
                loadFinish()
            }
        }
    }

    override fun setTagResultData(data: BaseResponse<ArrayList<MemberTagBean>>) {
        tagData = data.data
        // Expects at least one tag and preselects the first; an empty list throws here.
        tagData[0].isCheck = true
        val manager = GridLayoutManager(this, 4)
        manager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.recycler)?.layoutManager = manager
        mAllClassifyLabelAdapter = AllClassifyLabelAdapter(R.layout.main_activity_all_classify_item, tagData)
        findViewById<RecyclerView>(R.id.recycler)?.adapter = mAllClassifyLabelAdapter
        mAllClassifyLabelAdapter?.notifyDataSetChanged()
        mAllClassifyLabelAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                // Switching tags restarts at page 1; isRefresh false keeps showLoading from hiding
                // the list while the new page loads.
                type = tagData[i].name!!
                page = 1
                isRefresh = false
                mPresenter?.getMember(p_uid, type, page, "10")
                findViewById<RelativeLayout>(R.id.tag_layout).visibility = View.GONE
                // Only the clicked tag stays checked; e.g. clicking index 2 of 4 sets false,
                // false, true, false.
                for (index in tagData.indices) {
                    tagData[index].isCheck = index == i
                }
                mAllClassifyLabelAdapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Rebuilds the layout manager and adapter on every call, including every page-1 result, so the
     * listeners are set again each time.
     */
    private fun setData(data: ArrayList<MemberDataBean.Tglist>) {
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.common_recycler)?.layoutManager = manager
        mPromoterAdapter = PromoterMemberAdapter(R.layout.mine_activity_promoter_item, data)
        findViewById<RecyclerView>(R.id.common_recycler)?.adapter = mPromoterAdapter
        mPromoterAdapter?.notifyDataSetChanged()
        // A view may only have one parent, and Android throws when adding one that already has a
        // parent, so the header is detached from the previous adapter's list before it is added to
        // the new one.
        if (header != null) {
            if (header?.parent != null) {
                if (header?.parent is ViewGroup) {
                    val parent = header?.parent as ViewGroup
                    parent.removeView(header)
                }
            }
        }
        mPromoterAdapter?.addHeaderView(header)
        mPromoterAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // Rows are read from finalData, the same list the adapter shows.
                mARouter.build("/com/MMemberDetailActivity")
                        .withString("id", finalData[position].id)
                        .navigation()
            }
        }
        mPromoterAdapter?.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                when (view.id) {
                    R.id.call_phone_button -> {
                        // Stores the number first because call() and the permission path read the
                        // field rather than taking a parameter.
                        phoneNumber = finalData[position].tel
                        call()
                    }
                    else -> {
                    }
                }
            }
        }
    }


  /**
     * 配置折线图并填充数据
     */
    private fun setup(count: Int) {
        // no description text
        line_chart?.setDrawGridBackground(false)
        // Called on every chart result; it reapplies the whole chart setup and then loads the
        // entries through the count overload of setData.
        line_chart?.getDescription()?.setEnabled(false)

        // enable touch gestures
        line_chart?.setTouchEnabled(true)

        // disable scaling and dragging
        line_chart?.setDragEnabled(false)
        line_chart?.setScaleEnabled(false)
        // if disabled, scaling can be done on x- and y-axis separately
        line_chart?.setPinchZoom(false)

        val xAxis = line_chart?.getXAxis()
        xAxis?.setAxisMinimum(0f)
        // Forces exactly seven x labels spread over the axis whatever the number of points.
        xAxis?.setLabelCount(7, true)
        xAxis?.setPosition(XAxis.XAxisPosition.BOTTOM)

        val fArray = floatArrayOf(20f, 22f, 25f)

        xAxis?.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis?.setDrawGridLines(false)
        xAxis?.setGridLineWidth(1f)

        xAxis?.setTextSize(12f)
        xAxis?.setGranularity(1f)
        xAxis?.setEnabled(true)
        xAxis?.setDrawAxisLine(true)
        xAxis?.setGridDashedLine(DashPathEffect(fArray, 10f))

        // Maps an x value to its day label, clamping the index into range; e.g. with 7 days, 7.0
        // gives index 6 and -0.4 gives 0.
        xAxis?.setValueFormatter(object : IAxisValueFormatter {

            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                // With no days the labels stay blank instead of indexing an empty list.
                if (chartData.isEmpty()) return ""
                return chartData.get(Math.min(Math.max(value.toInt(), 0), chartData.size - 1)).day ?: ""
            }

        })

        val leftAxis = line_chart?.getAxisLeft()
        leftAxis?.setInverted(false)
        leftAxis?.setAxisMinimum(0f)
        leftAxis?.setSpaceTop(20f)
        leftAxis?.enableGridDashedLine(10f, 10f, 0f)
        leftAxis?.setDrawZeroLine(true)
        leftAxis?.setLabelCount(5, false)
        leftAxis?.setTextSize(12f)


        val rightAxis = line_chart?.getAxisRight()
        rightAxis?.setEnabled(false)
        rightAxis?.setDrawZeroLine(false)

        // When UtilHelper.isMemberZero holds for chartData the axis top is fixed at 50; otherwise
        // it is automatic, except that a getMemberInfoMax of 5 or less pins it at 5, e.g. a max of
        // 3 shows 0 to 5.
        if (UtilHelper.isMemberZero(chartData)) {
            leftAxis?.setAxisMaximum(50f)
        } else {
            // Clears a fixed maximum left over from an earlier window, since the same axis object
            // is reused.
            leftAxis?.resetAxisMaximum()
            if (UtilHelper.getMemberInfoMax(chartData) <= 5) leftAxis?.setAxisMaximum(5f)
        }

        leftAxis?.setValueFormatter(object : IAxisValueFormatter {

            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                // Whole numbers only: 12.0 prints "12".
                return DecimalFormat("###").format(value.toDouble())
            }

        })

        line_chart?.getLegend()?.setEnabled(false)
        line_chart?.invalidate()
        line_chart?.setDragEnabled(false)
        line_chart?.setBackgroundColor(UtilHelper.getColor(this, R.color.m_white))
        line_chart?.setNoDataText("暂无数据")
        line_chart?.animateXY(2000, 2000)
        // Entries are attached after the animation is started, so the new data is what gets
        // animated and drawn.
        setData(count)
    }

  /**
     * 设置折线数据
     */
    private fun setData(count: Int) {
        val values = ArrayList<Entry>()

        var `val` = 0f
        // x is the list index and y is that day's number; count equals chartData.size, so every
        // index is valid.
        for (i in 0 until count) {
            `val` = chartData.get(i).number.toFloat()
            values.add(Entry(i.toFloat(), `val`))
        }
        // Entries are already in ascending x order; the sort keeps the order the chart library
        // expects.
        Collections.sort(values, EntryXComparator())
        val set = LineDataSet(values, "新增会员情况")
        set.setLineWidth(1f)
        set.setCircleRadius(2.3f)
        set.setCircleColor(Color.parseColor("#33A4FE"))
        set.setCircleColorHole(UtilHelper.getColor(this, R.color.m_white))
        set.setColor(Color.parseColor("#33A4FE"))
        set.setFillColor(Color.parseColor("#33A4FE"))
        set.setHighlightEnabled(false)
        set.setDrawFilled(false)
        set.setDrawValues(true)
        set.setValueTextSize(11f)
        set.setValueTextColor(UtilHelper.getColor(this, R.color.m_charcoal_grey))
        val data = LineData(set)
        // Point labels use the same no-decimal format as the left axis.
        data.setValueFormatter(object : IValueFormatter {
            override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
                return DecimalFormat("###").format(value.toDouble())
            }

        })
        line_chart?.setData(data)
    }

    /*
       调用拨打电话
    */
    private fun call() {
        // Returns silently when the row had no phone number.
        val number = phoneNumber ?: return
        DialogList.CallPhone(this, number, "取消", "呼叫", object : DialogList.DialogClickListener {
            override fun confirm(dialog: Dialog?) {
                // The toast shows at once, even while the permission prompt is still open.
                requestPermission()
                ToastUtils.showCustomToast("正在呼叫中。。。", Gravity.CENTER)
            }

            override fun cancel(dialog: Dialog?) {
                dialog?.dismiss()
            }
        })
    }

    private fun requestPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断当前Android SDK版本是否大于等于23
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 0 must match the branch in onRequestPermissionsResult that places
                // the call.
                ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.CALL_PHONE), 0)
            } else {
                UtilHelper.call2(this, phoneNumber)
            }
        } else {
            UtilHelper.call2(this, phoneNumber)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            0 -> {
                // An interrupted permission request delivers empty results; nothing is done then.
                if (grantResults.isEmpty()) return
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    UtilHelper.call2(this, phoneNumber)
                } else {
                    ToastUtils.showCustomToast("没有打电话权限")
                    // A denial only shows the settings prompt; the call is not retried
                    // automatically.
                    gotoSetting()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun getAppDetailSettingIntent() {
        val localIntent = Intent()
        // NEW_TASK is added to the intent before it is started from this activity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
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

    private fun gotoSetting() {
        // Reuses the call dialog, with a question shown where a phone number normally goes.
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
