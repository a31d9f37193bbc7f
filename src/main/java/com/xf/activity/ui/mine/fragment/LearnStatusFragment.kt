/*
 * Shows a learner's study screen: a header with totals and a line chart of study time per day,
 * above a paged list of study records. lazyLoad asks MineStudyPresenter for records, chart points
 * and statistics. The presenter answers through setRecordData, setChartData and setStatisticsData,
 * which fill the list, draw the chart and set the header texts. finalData is the one list shared
 * with MineStudyAdapter, so pages are added to it in place and the adapter is notified.
 * studyTimeList holds the chart points that the chart builder and axis formatters read by index.
 * initUI must run before record responses arrive, because it creates the header views and the
 * adapter that setRecordData dereferences with !!.
 */
package com.xf.activity.ui.mine.fragment

import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.classic.common.MultipleStatusView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.EntryXComparator
import com.github.mikephil.charting.utils.ViewPortHandler
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.base.ColorBean
import com.xf.activity.bean.MineStudyBean
import com.xf.activity.bean.MineStudyChartBean
import com.xf.activity.bean.StudyStatisticsBean
import com.xf.activity.mvp.contract.MineStudyContract
import com.xf.activity.mvp.presenter.MineStudyPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.MineStudyAdapter
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import java.text.DecimalFormat
import java.util.Collections

class LearnStatusFragment : BaseFragment<MineStudyPresenter>(), MineStudyContract.View {


    private var totalTimeText: TextView? = null
    private var time_unit: TextView? = null
    private var totalDayText: TextView? = null
    private var totalSectionText: TextView? = null
    private var mMineStudyAdapter: MineStudyAdapter? = null
    /**
     * Holds only the latest page from the server. It is replaced on each response and then copied
     * into finalData.
     */
    private var mData: ArrayList<MineStudyBean> = ArrayList()
    /**
     * The accumulated list of all loaded pages. The adapter keeps this same instance, so it is
     * cleared and added to but never reassigned.
     */
    private var finalData: ArrayList<MineStudyBean> = ArrayList()
    private var mTitle: String? = null
    private var study_chart: LineChart? = null
    /**
     * Chart points, one per day. Index i becomes x value i in the chart, and the axis formatters
     * map x back to the day label at that index.
     */
    private var studyTimeList: ArrayList<MineStudyChartBean.ChartData> = ArrayList()

    companion object {
        // Gives the fragment an empty argument bundle and keeps the title in a field instead of in
        // the bundle.
        fun getInstance(title: String?): LearnStatusFragment {
            val sf = LearnStatusFragment()
            sf.arguments = Bundle()
            sf.mTitle = title
            return sf
        }
    }

    override fun initListener() {

    }

    init {
        //在构造器里调用绑定
        mPresenter = MineStudyPresenter()
        // The presenter is bound as soon as the fragment object exists, so it is ready before any
        // load method calls into it.
        mPresenter?.attachView(this)
    }


    override fun initUI() {
        // The refresh layout is set to BOTH, so pull-down refreshes and pull-up loads the next
        // page; setRecordData narrows this to TOP once a page comes back empty.
        refreshLayout = view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout)
        view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout).setDirection(RefreshLayoutDirection.BOTH)
        mLayoutStatusView = view!!.findViewById(R.id.multipleStatusView)
        // The header is inflated without a parent, because setData attaches it to the adapter as a
        // header view.
        header = layoutInflater.inflate(R.layout.mine_activity_study_header, null)
        totalTimeText = header!!.findViewById(R.id.total_time)
        time_unit = header!!.findViewById(R.id.time_unit)
        totalSectionText = header!!.findViewById(R.id.total_section)
        totalDayText = header!!.findViewById(R.id.total_day)
        study_chart = header?.findViewById(R.id.study_chart)
        (header?.findViewById<View>(R.id.study_detail) as TextView).visibility = View.GONE
        // Builds the adapter over the still-empty finalData, so later pages appear through
        // notifyDataSetChanged alone.
        setData(finalData)

    }


    override fun getPagedData(page: Int) {
        // The base call runs first, then the page it leaves in the page field is requested, ten
        // records at a time.
        super.getPagedData(page)
        mPresenter?.getStudyRecord(getData("be_id"), page, "10")
    }

    /**
     * Starts all three requests together. Their responses can arrive in any order, since each one
     * fills a separate part of the screen.
     */
    public override fun lazyLoad() {
        mPresenter?.getStudyRecord(getData("be_id"), page, "10")
        mPresenter?.getStudyChart(getData("be_id"))
        mPresenter?.getStudyStatistics(getData("be_id"))

    }

    override fun showLoading() {
        // The full-screen loading state is shown only for a refresh. Page loads keep the current
        // list visible.
        if (isRefresh)
            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
    }

    override fun dismissLoading() {
        view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // A network failure gets its own no-network state; every other error code falls back to
        // the generic error state.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showNoNetwork()
        } else {
            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
        }
    }

    override fun setStatisticsData(data: BaseResponse<StudyStatisticsBean>) {

        ViewUtils.setText(totalTimeText, data.data.leiJiStudyNum)
        ViewUtils.setText(time_unit, data.data.leiJiStudyUnit)
        ViewUtils.setText(totalSectionText, data.data.number)
        ViewUtils.setText(totalDayText, data.data.days)
    }

    override fun setChartData(data: BaseResponse<MineStudyChartBean>) {
        // The forced !! throws if the response carries no chart list. Otherwise the list is stored
        // before the chart is built, because the builder and formatters read studyTimeList.
        studyTimeList = data.data.chartData!!
        study_chart?.let {
            // Plots every point: count equals the list size, so setData(count) never indexes past
            // the end.
            setChartData(studyTimeList.size)

        }

    }

    override fun setRecordData(data: BaseResponse<ArrayList<MineStudyBean>>) {
        // Stops the refresh spinner first, so it ends whether the page has data or not.
        view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout).setRefreshing(false)
        mData = data.data
        // Page 1 replaces the list; an empty first page shows the empty state instead of a blank
        // list.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            mMineStudyAdapter!!.notifyDataSetChanged()
            if (finalData.size == 0)
                mLayoutStatusView?.showEmpty()

        } else {
            if (mData.size > 0) {
                finalData.addAll(mData)
                mMineStudyAdapter!!.notifyDataSetChanged()

            } else {
                ToastUtils.showCustomToast("已全部加载完成")
                // An empty later page means no more records, so pull-up is switched off by
                // allowing only the TOP direction.
                view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout).setDirection(RefreshLayoutDirection.TOP)
            }
        }

    }

    private fun setData(finalData: MutableList<MineStudyBean>) {
        val common_recycler = view!!.findViewById<RecyclerView>(R.id.common_recycler)
        common_recycler.layoutManager = LinearLayoutManager(mActivity)
        mMineStudyAdapter = MineStudyAdapter(R.layout.mine_activity_study_item, finalData)
        // A view can have only one parent, and Android throws if it is added to a second one. The
        // header is therefore removed from any earlier parent before being attached again.
        if (header != null && header!!.parent != null && header!!.parent is ViewGroup) {
            (header!!.parent as ViewGroup).removeView(header)

        }
        mMineStudyAdapter!!.addHeaderView(header)
        common_recycler.adapter = mMineStudyAdapter
        mMineStudyAdapter!!.notifyDataSetChanged()
    }

    /**
     * Configures a bar-style layout: a bottom x axis labelled by CustomFormatter, a hidden left
     * axis with whole-number labels, no legend and no touch, then animates Y over 700 ms.
     */
    private fun setChartData() {
        study_chart?.description?.isEnabled = false
        study_chart?.setDrawGridBackground(false)
        val rect = floatArrayOf(20f, 22f, 25f)
        val xAxis = study_chart?.xAxis
        xAxis?.position = XAxis.XAxisPosition.BOTTOM
        xAxis?.textSize = 10f
        xAxis?.setDrawGridLines(false)
        xAxis?.gridLineWidth = 1f
        xAxis?.granularity = 1f
        xAxis?.valueFormatter = CustomFormatter()
        xAxis?.gridDashedLine = DashPathEffect(rect, 10f)

        val leftAxis = study_chart?.axisLeft
        leftAxis?.isEnabled = false
        leftAxis?.textSize = 10f
        leftAxis?.setLabelCount(5, false)
        leftAxis?.axisMinimum = 0f
        leftAxis?.axisMaximum = 50f
        // An all-zero series gets a fixed top of 50. Otherwise the maximum is computed
        // automatically, but is held at 5 when the largest value is 5 or less, so small values
        // still span the chart.
        if (UtilHelper.isStudyZero(studyTimeList)) {
            leftAxis?.axisMaximum = 50f
        } else {
            leftAxis?.resetAxisMaximum()
            if (UtilHelper.getStudyRecordMax(studyTimeList) <= 5)
                leftAxis?.axisMaximum = 5f

        }
        leftAxis?.spaceTop = 20f
        leftAxis?.gridDashedLine = DashPathEffect(rect, 10f)

        leftAxis?.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {

                val format = DecimalFormat("###")
                return format.format(value)
            }
        }

        val rightAxis = study_chart?.axisRight
        rightAxis?.isEnabled = false
        val l = study_chart?.legend
        l?.isEnabled = false
        study_chart?.setTouchEnabled(false)
        study_chart?.setDragEnabled(false)
        study_chart?.animateY(700)
    }

    /**
     * Builds one bar per studyTimeList entry with x equal to its index. It throws if any longtime
     * is null.
     */
    private val data: BarData
        get() {

            val entries = ArrayList<BarEntry>()

            for (i in 0 until studyTimeList.size) {
                entries.add(BarEntry(i.toFloat(), studyTimeList[i].longtime!!.toFloat(), ""))
            }

            val set1: BarDataSet

                set1 = BarDataSet(entries, "一周学习情况")
                set1.setColors(*intArrayOf(ColorBean.STUDY_TIME_COLOR[0]))

            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)

            val data = BarData(dataSets)
            data.setValueFormatter { value, entry, dataSetIndex, viewPortHandler ->
                val format = DecimalFormat("###")
                // values are minutes; above one hour show hours and minutes
                if (value > 60) {
                    // Worked example: a value of 135 gives m = 15 and (135 - 15) / 60 = 2, so the
                    // label is 2, the hours text, 15 and the minute2 text. A value of exactly 60
                    // stays in the minutes branch.
                    val m = value % 60
                    format.format((value - m) / 60) + getString(R.string.hours) + format.format(m) + getString(R.string.minute2)
                } else {
                    format.format(value) + getString(R.string.minute)
                }

            }
            // A bar width of 0.85 on x steps of 1 leaves a 0.15 gap between neighbouring bars.
            data.barWidth = 0.85f
            data.setValueTextSize(10f)
            data.setValueTextColor(Color.parseColor("#ED5454"))
            return data
        }

    /**
     * Sets up the line chart that the chart response actually uses, then loads count points
     * through setData(count).
     */
    private fun setChartData(count: Int) {

        study_chart?.setDrawGridBackground(false)
        study_chart?.description?.isEnabled = false
        study_chart?.setTouchEnabled(true)
        study_chart?.setDragEnabled(false)
        study_chart?.isScaleEnabled = false
        study_chart?.setPinchZoom(false)
        val xAxis = study_chart?.getXAxis()
        xAxis?.axisMinimum = 0f
        // Forcing 7 labels spreads them evenly across the x range, whatever the number of points.
        xAxis?.setLabelCount(7, true)
        val rect = floatArrayOf(20f, 22f, 25f)
        xAxis?.position = XAxis.XAxisPosition.BOTTOM
        xAxis?.setDrawGridLines(false)
        xAxis?.axisLineWidth = 1.5f
        xAxis?.axisLineColor = Color.parseColor("#E3E2E6")
        xAxis?.textSize = 10f
        xAxis?.textColor = UtilHelper.getColor(mActivity, R.color.m_steel)
        xAxis?.isEnabled = true
        xAxis?.setDrawAxisLine(false)
        xAxis?.gridDashedLine = DashPathEffect(rect, 10f)
        xAxis?.enableGridDashedLine(20f, 10f, 0f)
        xAxis?.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String? {
                if (studyTimeList.isEmpty()) return ""
                // Clamps the axis value to a valid index before the lookup. With 7 points, a value
                // of 7.0 gives min(max(7, 0), 6) = 6, the last day, and a negative value gives 0.
                val i =  Math.min(Math.max(value.toInt(), 0), studyTimeList!!.size - 1)
                return studyTimeList!![i].day
            }
        }
        val leftAxis = study_chart?.axisLeft
        leftAxis?.isEnabled = true
        leftAxis?.textSize = 10f
        leftAxis?.setLabelCount(5, false)
        leftAxis?.axisMinimum = 0f
        leftAxis?.axisMaximum = 50f
        leftAxis?.enableGridDashedLine(20f, 10f, 0f)
        leftAxis?.gridColor = Color.parseColor("#E3E2E6")
        leftAxis?.setDrawZeroLine(true)
        // This overrides the label count of 5 set a few lines above, so the left axis aims for 6
        // labels.
        leftAxis?.setLabelCount(6, false)
        leftAxis?.axisLineWidth = 1.5f
        leftAxis?.axisLineColor = Color.parseColor("#E3E2E6")
        val rightAxis = study_chart?.axisRight
        rightAxis?.isEnabled = false
        rightAxis?.setDrawZeroLine(false)
        // Applies the same top-of-axis rule as the bar setup: 50 for an all-zero series, otherwise
        // automatic, with a cap of 5 when the largest value is 5 or less.
        if (UtilHelper.isStudyZero(studyTimeList)) {
            leftAxis?.axisMaximum = 50f
        } else {
            leftAxis?.resetAxisMaximum()
            if (UtilHelper.getStudyRecordMax(studyTimeList) <= 5)
                leftAxis?.axisMaximum = 5f
        }
        leftAxis?.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {

                val format = DecimalFormat("###")
                return format.format(value)
            }
        }
        val l = study_chart?.getLegend()
        l?.isEnabled = false
        study_chart?.invalidate()
        study_chart?.isDragEnabled = false

        study_chart?.setBackgroundColor(UtilHelper.getColor(mActivity, R.color.m_white))

        // This text appears only while the chart has no data, before setData(count) assigns it.
        study_chart?.setNoDataText("暂无数据")
        study_chart?.animateXY(2000, 2000)
        // Loading the data comes last, after every axis and style setting is in place.
        setData(count)
    }


    /**
     * count must not exceed studyTimeList.size. Each longtime is parsed as a float, which throws
     * on null or non-numeric text.
     */
    private fun setData(count: Int) {
        val values = ArrayList<Entry>()
        for (i in 0 until count) {
            val `val` = java.lang.Float.parseFloat(studyTimeList[i].longtime)
            values.add(Entry(i.toFloat(), `val`))
        }
        // Indexes already ascend, but the sort guarantees the x order that the line renderer
        // expects.
        Collections.sort(values, EntryXComparator())
        // The label is never shown, because the legend is disabled in setChartData(count).
        val set1 = LineDataSet(values, "新增会员情况")
        set1.lineWidth = 3f
        set1.circleRadius = 3.3f
        set1.fillDrawable = resources.getDrawable(R.drawable.audio_detail_bg)
        set1.setCircleColor(Color.parseColor("#0091FF"))
        set1.setCircleColorHole(UtilHelper.getColor(mActivity, R.color.m_white))
        set1.color = UtilHelper.getColor(mActivity, R.color.color_0091FF)
        set1.fillColor = UtilHelper.getColor(mActivity, R.color.color_0091FF)
        set1.isHighlightEnabled = false
        set1.setDrawFilled(false)
        // Draws each point's value above it. The formatter below turns it into a whole number, so
        // 12.6 shows as 13.
        set1.setDrawValues(true)
        set1.valueTextSize = 11f
        set1.setValueTextColor(UtilHelper.getColor(mActivity, R.color.color_0091FF))
        // Horizontal bezier mode curves the line between points without shifting where each point
        // sits.
        set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        val data = LineData(set1)
        data.setValueFormatter { value, entry, dataSetIndex, viewPortHandler ->
            val format = DecimalFormat("###")
            format.format(value)
        }
        study_chart?.data = data
    }

    override fun onClick(v: View?) {
    }

    override fun getLayoutId(): Int {
        // The layout holds the refresh layout, the status view and common_recycler, which initUI
        // and setData look up.
        return R.layout.common_recycler_layout
    }

    /**
     * Serves as both the value and the axis formatter for the bar setup. Values print as whole
     * numbers without sign, and x values map to day labels.
     */
    private inner class CustomFormatter : IValueFormatter, IAxisValueFormatter {

        private val mFormat: DecimalFormat

        init {
            mFormat = DecimalFormat("###")
        }

        override fun getFormattedValue(value: Float, entry: Entry, dataSetIndex: Int, viewPortHandler: ViewPortHandler): String {
            return mFormat.format(Math.abs(value))
        }

        override fun getFormattedValue(value: Float, axis: AxisBase): String {
            // Same clamping as the line chart's x axis: a value below 0 maps to the first day, and
            // one past the end maps to the last day.
            val i =  Math.min(Math.max(value.toInt(), 0), studyTimeList!!.size - 1)
            return studyTimeList!![i].day!!
        }
    }

}
