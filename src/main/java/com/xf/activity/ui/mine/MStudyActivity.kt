/*
 * Shows a learning-statistics screen: a header with totals taken from intent extras and a line
 * chart, above a paged list of study records. The presenter is attached in `init`, and `initUI`
 * then inflates the header and fills the totals. `startRequest` asks the presenter for the first
 * record page and for the chart data. `setRecordData` and `setChartData` take the two responses.
 * Chart responses replace `studyTimeList`, which both the chart entries and the x-axis labels
 * read. Record pages either replace the list (page 1) or are appended to it, and a slogan footer
 * marks the end of paging.
 */
package com.xf.activity.ui.mine

import android.graphics.Color
import android.graphics.DashPathEffect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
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
import com.xf.activity.bean.MineStudyBean
import com.xf.activity.bean.MineStudyChartBean
import com.xf.activity.bean.StudyStatisticsBean
import com.xf.activity.mvp.contract.MineStudyContract
import com.xf.activity.mvp.presenter.MineStudyPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.MineStudyAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import java.text.DecimalFormat
import java.util.Collections

/**
 * @Description 我的-学情统计
 */
class MStudyActivity : BaseActivity<MineStudyPresenter>(), MineStudyContract.View {

    /**
     * The shared layout must provide `multipleStatusView`, `mRefreshLayout`, `common_recycler` and
     * `bar_title`, since they are looked up by id throughout the class.
     */
    override fun getLayoutId(): Int = R.layout.base_recycler_layout

    /**
     * Stays null until the first page of records arrives; `setRecordData` creates it once and
     * reuses it afterwards.
     */
    private var mMineStudyAdapter: MineStudyAdapter?=null
    /**
     * Lives in the header view, so the chart is only on screen once the header has been added to
     * the adapter.
     */
    private var study_chart: LineChart? = null

    private var totalSectionText: TextView? = null
    private var totalTimeText: TextView? = null
    private var totalDayText: TextView? = null
    /**
     * 学习时长的单位
     */
    private var time_unit: TextView? = null

    /**
     * Each item's list index is its x value on the chart. The x-axis formatter maps a label back
     * to an item through that index.
     */
    private var studyTimeList = arrayListOf<MineStudyChartBean.ChartData>()

    /**
     * The presenter is attached at construction, so it exists before `initUI` or any request runs.
     */
    init {
        mPresenter = MineStudyPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        // The header is inflated without a parent and is added to the adapter only in
        // `setRecordData`, on the first page.
        header = layoutInflater.inflate(R.layout.mine_activity_study_header, null)

        study_chart = header?.findViewById(R.id.study_chart)
        totalTimeText = header?.findViewById(R.id.tv_study_time)
        totalSectionText = header?.findViewById(R.id.tv_section_number)
        totalDayText = header?.findViewById(R.id.tv_day_number)
        // `INVISIBLE` hides the detail entry but keeps its space in the header layout.
        header?.findViewById<View>(R.id.study_detail)?.visibility = View.INVISIBLE
        time_unit = header?.findViewById(R.id.time_unit)

        findViewById<TextView>(R.id.bar_title).text = "数据详情"
        mLayoutStatusView = findViewById(R.id.multipleStatusView)
        refreshLayout = findViewById(R.id.mRefreshLayout)
        // Both directions enable pull-to-refresh and load-more.
        refreshLayout?.setDirection(RefreshLayoutDirection.BOTH)

        // Each total is set only when its extra is present; otherwise the header layout's own text
        // remains.
        if (intent.hasExtra("hour")) {
            totalTimeText?.text = intent.getStringExtra("hour")
        }
        if (intent.hasExtra("jie")) {
            totalSectionText?.text = intent.getStringExtra("jie")
        }
        if (intent.hasExtra("day")) {
            totalDayText?.text = intent.getStringExtra("day")
        }
        if (intent.hasExtra("time_unit")) {
            time_unit?.text = intent.getStringExtra("time_unit")
        }

    }

    /**
     * Only the two back ids react; every other click is ignored.
     */
    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back, R.id.back_button -> {
                finish()
            }
            else -> {
            }
        }
    }

    override fun showLoading() {
        // The full-screen loading state is shown only when `isRefresh()` is true.
        if (isRefresh()) findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
    }

    override fun dismissLoading() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        // The toast is shown for every error. Network errors then get the no-network state, and
        // all other codes get the generic error state.
        ToastUtils.showCustomToast(errorMsg)
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showNoNetwork()
        } else {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
        }
    }

    override fun setStatisticsData(data: BaseResponse<StudyStatisticsBean>) {

    }

    override fun setChartData(data: BaseResponse<MineStudyChartBean>) {
        // A missing chartData gives an empty list, so an empty chart is drawn. The list is replaced
        // before the chart is set up because the axis formatter reads studyTimeList each time it
        // draws labels.
        studyTimeList = data.data.chartData ?: arrayListOf()
        study_chart?.run {
            // Inside `run`, this call resolves to the activity's private `setChartData(Int)`, with
            // the point count equal to the list size.
            setChartData(studyTimeList.size)
        }
    }

    override fun setRecordData(data: BaseResponse<ArrayList<MineStudyBean>>) {
        // The refresh indicator is stopped on every record response, whatever page it is.
        refreshLayout?.setRefreshing(false)
        // On page 1 the adapter and layout manager are created only the first time. The header is
        // attached at that point.
        if (page == 1) {
            if (mMineStudyAdapter == null) {
                findViewById<RecyclerView>(R.id.common_recycler).layoutManager = LinearLayoutManager(mActivity)
                mMineStudyAdapter = MineStudyAdapter(R.layout.mine_activity_study_item, data.data)
                findViewById<RecyclerView>(R.id.common_recycler).adapter = mMineStudyAdapter
                mMineStudyAdapter?.addHeaderView(header)
            }
            if (data.data.size == 0) {
                // An empty first page shows the empty state and does not call `setNewData`.
                mLayoutStatusView?.showEmpty()
            } else {
                // A slogan footer left by earlier paging is removed before new data replaces the
                // list, so it can be added again at the next end of paging.
                mMineStudyAdapter?.removeAllFooterView()
                mMineStudyAdapter?.setNewData(data.data) ?: throw NullPointerException()
            }
        } else {
            // Later non-empty pages are appended. An empty later page means there is no more data:
            // `loadFinish` runs and the slogan footer is added once, and only if the list already
            // has items.
            if (data.data.size > 0) {
                mMineStudyAdapter?.addData(data.data)
            } else {
                loadFinish()
                if (mMineStudyAdapter!!.footerLayoutCount == 0 && !mMineStudyAdapter?.data.isNullOrEmpty()) {
                    mMineStudyAdapter?.addFooterView(UtilHelper.addFooterAppSlogan(
                            mActivity ?: throw NullPointerException(), findViewById(R.id.common_recycler), 16f))
                }
            }
        }
    }

    @Override
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // Both refresh directions are set again on every page request; 10 records are requested
        // per page.
        findViewById<RefreshLayout>(R.id.mRefreshLayout).setDirection(RefreshLayoutDirection.BOTH)
        mPresenter?.getStudyRecord(SPUtils.uid, page, "10")
    }

    @Override
    override fun startRequest() {
        // The chart is requested only here, never on paging, so loading more records leaves the
        // chart unchanged.
        mPresenter?.getStudyRecord(SPUtils.uid, page, "10")
        mPresenter?.getStudyChart(SPUtils.uid)
    }


    /** 绘制折线图 */
    private fun setChartData(count: Int) {
        // Touch is on but dragging, scaling and pinch-zoom are off, so the chart cannot be moved.
        study_chart?.setDrawGridBackground(false)
        study_chart?.description?.isEnabled = false
        study_chart?.setTouchEnabled(true)
        study_chart?.isDragEnabled = false
        study_chart?.setScaleEnabled(false)
        study_chart?.setPinchZoom(false)
        study_chart?.xAxis?.run {
            axisMinimum = 0f
            // `true` forces exactly 7 evenly spaced labels, so label values can be fractional.
            // With 5 points on x 0..4 the labels fall at 0, 0.67, 1.33, 2, 2.67, 3.33 and 4, which
            // the formatter turns into indexes 0, 0, 1, 2, 2, 3 and 4.
            setLabelCount(7, true)
            val intervals = floatArrayOf(20f, 22f, 25f)
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            axisLineWidth = 3f
            axisLineColor = Color.parseColor("#E3E2E6")
            textSize = 12f
            textColor = Color.parseColor("#A0A4AA")
            isEnabled = true
            setDrawAxisLine(false)
            setGridDashedLine(DashPathEffect(intervals, 10f))
            enableGridDashedLine(20f, 10f, 0f)
            valueFormatter = object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    if (studyTimeList.isEmpty()) return ""
                    // The value is truncated and clamped to a valid index, so values below 0 show
                    // the first day and values past the end show the last day. A missing `day`
                    // gives an empty label.
                    return studyTimeList[Math.min(Math.max(value.toInt(), 0), studyTimeList.size - 1)].day ?: ""
                }
            }
        }
        study_chart?.axisLeft?.let { it ->
            it.isEnabled = true
            it.textSize = 10f
            // `false` lets the chart choose label positions near 5.
            it.setLabelCount(5, false)
            it.mAxisMaximum

            it.axisMinimum = 0f
            // This maximum is only a default; the branch below either keeps 50 or replaces it.
            it.axisMaximum = 50f
            it.enableGridDashedLine(20f, 10f, 0f)
            it.gridColor = Color.parseColor("#E3E2E6")
            it.setDrawZeroLine(true)
            it.axisLineWidth = 0f
            it.axisLineColor = Color.parseColor("#E3E2E6")
            it.valueFormatter = object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    // `DecimalFormat("###")` prints whole numbers only, so 12.6 becomes "13".
                    return DecimalFormat("###").format(value)
                }
            }
        }
        study_chart?.axisRight?.let { it ->
            it.isEnabled = false
            it.setDrawZeroLine(false)
        }
        // 适配其他所有数值大小的问题
        if (UtilHelper.isStudyZero(studyTimeList)) {
            // When `isStudyZero` reports the list, the axis stays at 0..50.
            study_chart?.axisLeft?.axisMaximum = 50f
        } else {
            // Otherwise the maximum follows the data. If the largest value is at most 5, the axis
            // is pinned to 0..5, so a peak of 3 does not reach the top.
            study_chart?.axisLeft?.resetAxisMaximum()
            if (UtilHelper.getStudyRecordMax(studyTimeList) <= 5)
                study_chart?.axisLeft?.axisMaximum = 5f
        }

        study_chart?.legend?.isEnabled = false
        study_chart?.isDragEnabled = false
        study_chart?.setBackgroundColor(UtilHelper.getColor(this, R.color.m_white))
        study_chart?.setNoDataText("暂无数据")  //没有数据时显示的文字
        // Both axes animate over 2000 ms each time chart data arrives.
        study_chart?.animateXY(2000, 2000)

        setData(count)
    }

    private fun setData(count: Int) {
        val values = ArrayList<Entry>()
        // Each entry is (list index, `longtime`). For example, item 2 with `longtime` 30 becomes
        // `Entry(2f, 30f)` and is labelled with item 2's `day`.
        for (i in 0 until count) {
            val currentCount = studyTimeList[i].longtime.toFloat()
            values.add(Entry(i.toFloat(), currentCount))
        }
        Collections.sort(values, EntryXComparator())

        // Horizontal Bezier mode draws a smoothed line, and the area below it is filled with the
        // drawable.
        val set = LineDataSet(values, "新增会员情况").apply {
            lineWidth = 2f
            circleRadius = 3f
            setDrawFilled(true)
            fillDrawable = resources.getDrawable(R.drawable.chart_line_style)
            setCircleColorHole(UtilHelper.getColor(this@MStudyActivity, R.color.m_white))
            color = UtilHelper.getColor(this@MStudyActivity, R.color.color_0091FF)
            fillColor = Color.parseColor("#0091FF")
            setHighlightEnabled(false)
            setDrawValues(true)
            valueTextSize = 11f
            valueTextColor = UtilHelper.getColor(this@MStudyActivity, R.color.color_333651)
            formSize = 15f
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        }
        val data = LineData(set)
        // Point value labels are rounded to whole numbers, the same way as the left axis.
        data.setValueFormatter(object : IValueFormatter {
            override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
                return DecimalFormat("###").format(value)
            }
        })
        // Assigning the data and then calling `invalidate()` redraws the chart with the new
        // points.
        study_chart?.data = data
        study_chart?.invalidate()
    }
}
