/*
 * Shows a promotion data screen built from two requests: a seven-day line chart of new members,
 * plus a summary with text counts and region, sex and phone breakdowns drawn as horizontal bar,
 * pie and vertical bar charts. startRequest sends both requests, and each arrives through its own
 * view callback. setSevenDayResultData redraws only the line chart; setResultData fills the text
 * fields, stores three lists, then draws the other three charts. The lists live in fields because
 * the axis formatters read them while drawing, so each list must be stored before its chart is set
 * up. The week field is a page offset shared by the paging buttons and the seven-day request.
 */
package com.xf.activity.ui.mine

import android.graphics.Color
import android.graphics.DashPathEffect
import android.view.View
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet
import com.github.mikephil.charting.utils.EntryXComparator
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.ColorBean
import com.xf.activity.bean.PromotionProgressBean
import com.xf.activity.bean.SevenDayBean
import com.xf.activity.mvp.contract.PromoteProgressContract
import com.xf.activity.mvp.presenter.PromoteProgressPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.mine_activity_promote_progress.*
import java.text.DecimalFormat
import java.util.Collections
import kotlin.math.max
import kotlin.math.min

class MPromoteProgressActivity : BaseActivity<PromoteProgressPresenter>(), PromoteProgressContract.View {
    /**
     * Offset sent with every seven-day request; the paging buttons change it, and it never goes
     * below 0.
     */
    private var week: Int = 0
    /**
     * Replaced on each summary response, reversed and padded there; the horizontal bar chart's
     * label formatter reads it at draw time.
     */
    private var regionData = ArrayList<PromotionProgressBean.RegionData>()
    /**
     * Replaced on each summary response; each entry becomes one pie slice.
     */
    private var sexData = ArrayList<PromotionProgressBean.SexData>()
    /**
     * Replaced on each summary response; each entry becomes one bar, and the x-axis formatter
     * reads it by index.
     */
    private var phoneData = ArrayList<PromotionProgressBean.PhoneData>()
    /**
     * Replaced on each seven-day response; setData and the x-axis label formatter both index into
     * it.
     */
    private var sevenDayData = ArrayList<SevenDayBean>()

    init {
        // Created in the constructor, so mPresenter is set before any lifecycle method such as
        // startRequest can use it.
        mPresenter = PromoteProgressPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_promote_progress
    }

    override fun initUI() {
        bar_title.text = "数据中心"
        mLayoutStatusView = multipleStatusView
    }

    override fun startRequest() {
        // The two requests are independent and may finish in either order; each callback touches
        // only its own charts.
        mPresenter?.getProgressSevenDay(SPUtils.uid, week)
        mPresenter?.getProgress(SPUtils.uid)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.left_back -> finish()
            R.id.more_user_layout ->

                mARouter.build("/com/MemberDistributionActivity")
                        .withString("type", "1")
                        .navigation()
            R.id.more_user_txt ->
                mARouter.build("/com/MMemberGrowthActivity")
                        .navigation()
            R.id.last_page_text -> {
                // Raises the offset by one with no upper bound and reloads only the seven-day
                // chart.
                week++
                mPresenter?.getProgressSevenDay(SPUtils.uid, week)
            }
            R.id.next_page_text -> {
                // Lowers the offset, clamped at 0; at 0 a tap still resends the request for week
                // 0.
                week--
                if (week < 0) {
                    week = 0
                }
                mPresenter?.getProgressSevenDay(SPUtils.uid, week)
            }
        }
    }

    override fun showLoading() {
        // The full-screen loading view appears only when the base class's isRefresh is true;
        // otherwise requests run without it.
        if (isRefresh) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        // The toast always shows; then NETWORK_ERROR picks the no-network page, and any other code
        // picks the generic error page.
        ToastUtils.showCustomToast(errorMsg)
        when (errorCode) {
            ErrorStatus.NETWORK_ERROR -> {
                multipleStatusView?.showNoNetwork()
            }
            else -> {
                multipleStatusView?.showError()
            }
        }
    }

    override fun setSevenDayResultData(data: BaseResponse<ArrayList<SevenDayBean>>) {
        // setup gets the new list's size, so setData makes one point per day and the whole chart
        // setup is applied again.
        sevenDayData = data.data
        setup(sevenDayData.size)
    }

    override fun setResultData(data: BaseResponse<PromotionProgressBean>) {
        this_number_text.text = data.data.firstCount
        last_number_text.text = data.data.lastCount
        total_number_text.text = data.data.zongCount
        p_number_text.text = data.data.commonConut
        p_percentage_text.text = data.data.commonBili
        f_number_text.text = data.data.expendCount
        f_percentage_text.text = data.data.expendBili
        t_number_text.text = data.data.privilegeCount
        t_percentage_text.text = data.data.privilegeBili

        // The !! operators throw a NullPointerException if the response lacks any of these three
        // lists.
        regionData = data.data.regionData!!
        sexData = data.data.sexData!!
        phoneData = data.data.phoneData!!
        // A list of five or more is reversed here; a shorter one is reversed after padding, so both
        // end up in the reverse of the received order, with blank entries at index 0 upward. For
        // example, [A, B, C] becomes [A, B, C, "", ""], then ["", "", C, B, A].
        if (regionData.size >= 5) {
            regionData.reverse()
        }

        // An empty list only makes the placeholder visible; the chart below is still drawn, with
        // five blank bars.
        if (regionData.size <= 0) {
            no_member_layout.visibility = View.VISIBLE
        }
        // Pad the region list to at least five bars
        if (regionData.size < 5) {
            // Each padding entry has an empty region and num "0", so its axis label is blank and
            // the bar's value formatter prints nothing.
            var i = 0
            val size = 5 - regionData.size
            while (i < size) {
                val data = PromotionProgressBean.RegionData()
                data.region = ""
                data.num = "0"
                regionData.add(data)
                i++
            }
            regionData.reverse()
        }
        setSexData()
        setMemberData()
        setModelData()
    }

    /**
     * 设置会员增长数据
     */
    private fun setup(count: Int) {
        // Runs on every seven-day response, so each setting here must be safe to apply again to
        // the same chart.
        member_chart.setDrawGridBackground(false)
        val description = member_chart.getDescription()
        description.isEnabled = false
        member_chart.setTouchEnabled(true)
        member_chart.setDragEnabled(false)
        member_chart.setScaleEnabled(false)
        member_chart.setPinchZoom(false)

        val xAxis = member_chart.getXAxis()
        xAxis.axisMinimum = 0.0f
        // Forcing seven labels spaces them evenly from minimum to maximum, one per day of a
        // seven-entry list.
        xAxis.setLabelCount(7, true)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.gridLineWidth = 1f
        xAxis.textSize = 12f
        xAxis.granularity = 1f
        xAxis.isEnabled = true
        xAxis.setDrawAxisLine(true)
        xAxis.gridDashedLine = DashPathEffect(floatArrayOf(20f, 22f, 25f), 10f)
        // The index is clamped into the list, e.g. with seven days a value of 7.3 maps to index 6
        // and a negative value to 0; an empty list gives blank labels.
        xAxis.valueFormatter = IAxisValueFormatter { value, _ -> if (sevenDayData.isEmpty()) "" else sevenDayData[min(max(value.toInt(), 0), sevenDayData.size - 1)].day }


        val axisLeft = member_chart.getAxisLeft()
        axisLeft.isInverted = false
        axisLeft.axisMinimum = 0f
        axisLeft.spaceTop = 20f
        axisLeft.enableGridDashedLine(10f, 10f, 0f)
        axisLeft.setDrawZeroLine(true)
        axisLeft.setLabelCount(5, false)
        axisLeft.textSize = 12f

        val axisRight = member_chart.getAxisRight()
        axisRight.isEnabled = false
        axisRight.setDrawZeroLine(false)

        //设置坐标轴最大值
        if (UtilHelper.isVipZero(sevenDayData)) {
            axisLeft.axisMaximum = 50f
        } else {
            axisLeft.resetAxisMaximum()
            if (UtilHelper.getVIpMax(sevenDayData) <= 5) {
                axisLeft.axisMaximum = 5f
            }
        }
        // The "###" pattern prints whole numbers, rounding half-even, so 2.5 becomes "2" and 3.5
        // becomes "4".
        axisLeft.valueFormatter = IAxisValueFormatter { value, _ ->
            val df = DecimalFormat("###")
            df.format(value.toDouble())
        }


        member_chart.getLegend().isEnabled = false


        member_chart.invalidate()
        member_chart.setDragEnabled(false)

        member_chart.setBackgroundColor(resources.getColor(R.color.m_white))
        member_chart.setNoDataText("暂无数据")
        member_chart.animateXY(2000, 2000)

        // Data is attached last, after every axis and formatter is in place.
        setData(count)
    }

    /**
     * Each point takes its index as x and the day's number as y, so count must not exceed
     * sevenDayData.size.
     */
    private fun setData(count: Int) {
        val values = ArrayList<Entry>()
        var `val`: Float
        for (i in 0 until count) {
            `val` = sevenDayData[i].number.toFloat()
            values.add(Entry(i.toFloat(), `val`))
        }
        // Entries are already in ascending x because x is the loop index; the sort keeps the
        // ascending order the line data set expects.
        Collections.sort(values, EntryXComparator())

        val set1 = LineDataSet(values, "新增会员情况")
        set1.lineWidth = 2f
        set1.circleRadius = 3f
        set1.setCircleColor(Color.parseColor("#0A99FD")) //小圆点颜色
        set1.setCircleColorHole(resources.getColor(R.color.m_white)) //中间空心数据点 空心的颜色 小原点颜色为空心的
        set1.color = Color.parseColor("#0A99FD") //线颜色
        set1.fillColor = Color.parseColor("#0A99FD")
        set1.isHighlightEnabled = false
        set1.setDrawValues(true)//数值
        set1.valueTextSize = 11f
        set1.valueTextColor = resources.getColor(R.color.m_steel)//数值颜色
        set1.setDrawFilled(true)
        set1.fillDrawable = resources.getDrawable(R.drawable.chart_line_style)

        // Horizontal bezier mode draws smooth curves between the daily points, and the fill
        // drawable is painted under the line.
        set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER


        val data = LineData(set1 as ILineDataSet)
        // Point labels use the same whole-number format as the left axis.
        data.setValueFormatter(IValueFormatter { value, _, _, _ ->
            val df = DecimalFormat("###")
            df.format(value.toDouble())
        })
        member_chart.data = data
    }

    /**
     * 设置性别比例图数据
     */
    private fun setSexData() {
        // With percent values on, the chart turns each slice's value into its share of the total
        // before formatting. For example, slices of 1 and 3 are shown as 25.00% and 75.00%.
        sex_chart.setUsePercentValues(true)
        val description = sex_chart.getDescription()
        description.isEnabled = false
        sex_chart.setFadingEdgeLength(100)
        sex_chart.setDragDecelerationFrictionCoef(0.95f)
        sex_chart.setDrawHoleEnabled(true)
        sex_chart.setHoleColor(Color.WHITE)
        sex_chart.setTransparentCircleColor(Color.WHITE)
        sex_chart.setTransparentCircleAlpha(110)
        sex_chart.setHoleRadius(40f)//内圈半径
        sex_chart.setTransparentCircleRadius(43f) //设置空心圆的半径
        sex_chart.setDrawCenterText(true)
        sex_chart.setCenterText("")
        sex_chart.setEntryLabelColor(Color.WHITE)
        sex_chart.setEntryLabelTextSize(13f)

        sex_chart.setRotationAngle(0F)
        sex_chart.setRotationEnabled(true)
        sex_chart.setHighlightPerTapEnabled(false)

        // Passes the list size so the loop in setActiveData covers every entry.
        setActiveData(sexData.size)

        sex_chart.animateY(1400, Easing.EasingOption.EaseInOutQuad)

        val l = sex_chart.getLegend()
        l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        l.orientation = Legend.LegendOrientation.VERTICAL
        l.setDrawInside(true)
        l.isEnabled = false
        l.xEntrySpace = 10f
        l.yEntrySpace = 10f
        l.yOffset = 0f
        l.xOffset = -50f
    }

    private fun setActiveData(count: Int) {
        val entries = ArrayList<PieEntry>()
        for (i in 0 until count) {
            // Each slice takes bili as its value and shows count followed by "人" as its label; a
            // null bili throws.
            entries.add(
                    PieEntry(sexData[i].bili!!.toFloat(), sexData[i].count + "人"))
        }

        val dataSet1: PieDataSet
        dataSet1 = PieDataSet(entries, "")
        dataSet1.setDrawIcons(false)
        dataSet1.sliceSpace = 0f
        dataSet1.selectionShift = 5f

        val colors = ArrayList<Int>()
        // Colors are taken by slice index; if there are more slices than colors, the library wraps
        // around to the start of the list.
        for (c in ColorBean.SEX_COLORS)
            colors.add(c)
        dataSet1.colors = colors
        dataSet1.valueLinePart1OffsetPercentage = 80f
        dataSet1.valueLinePart1Length = 0.3f
        dataSet1.valueLinePart2Length = 0.7f
        dataSet1.valueLineColor = resources.getColor(R.color.m_steel)

        dataSet1.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        val data = PieData(dataSet1 as IPieDataSet)
        // The value here is already a percentage, since percent values are on; it is printed with
        // two decimals and a "%" sign.
        data.setValueFormatter(IValueFormatter { value, _, _, _ -> DecimalFormat("###,###,##0.00").format(value.toDouble()) + "%" })
        data.setValueTextSize(14f)
        data.setValueTextColor(Color.BLACK)


        sex_chart.setData(data)// 设置显示数据

        // undo all highlights
        sex_chart.highlightValues(null)
        sex_chart.invalidate()

        // Hide labels and value lines when every count is zero
        if (sexData.size == 3 && sexData[0].count == "0" && sexData[1].count == "0" && sexData[2].count == "0") {
            sex_chart.setEntryLabelColor(Color.TRANSPARENT)
            data.setValueTextColor(Color.TRANSPARENT)
            dataSet1.valueLineColor = Color.TRANSPARENT
        }

    }

    /**
     * 设置新增地区数据
     */
    private fun setMemberData() {
        mHorizontalBarChart.setDrawBarShadow(false)
        mHorizontalBarChart.setDrawValueAboveBar(true)

        val description = mHorizontalBarChart.getDescription()
        description.isEnabled = false
        mHorizontalBarChart.setNoDataText("暂无数据")
        mHorizontalBarChart.setPinchZoom(false)
        mHorizontalBarChart.setDrawGridBackground(false)

        val mAxisRight = mHorizontalBarChart.getAxisRight()
        mAxisRight.isEnabled = false

        val mAxisLeft = mHorizontalBarChart.getAxisLeft()
        mAxisLeft.isEnabled = false


        mHorizontalBarChart.isDoubleTapToZoomEnabled = false
        mHorizontalBarChart.setEnabled(false)
        mHorizontalBarChart.setTouchEnabled(false)


        val mXAxis = mHorizontalBarChart.getXAxis()
        // Maps a bar index to its region name; indexes outside the list, and padded entries, give
        // an empty label.
        mXAxis.valueFormatter = IAxisValueFormatter { value, _ ->
            val index = value.toInt()
            if (index >= 0 && index < regionData.size) {
                regionData[index].region
            } else {
                ""
            }
        }
        mXAxis.position = XAxis.XAxisPosition.BOTTOM
        mXAxis.setDrawAxisLine(false)
        mXAxis.setDrawGridLines(false)
        mXAxis.setCenterAxisLabels(false)
        mXAxis.granularity = 1f

        // Starts the axis half a unit before the first bar, which sits at x 0, so that bar is not
        // cut off at the edge.
        mXAxis.axisMinimum = -0.5f
        // Asks for one label per region; after padding there are always at least five.
        mXAxis.setLabelCount(regionData.size)

        val leftAxis = mHorizontalBarChart.getAxisLeft()
        leftAxis.setDrawAxisLine(true)
        //显示坐标轴上刻度线
        leftAxis.setDrawGridLines(true)
        leftAxis.axisMinimum = 0f


        setMemData(regionData.size, regionData)

        mHorizontalBarChart.setFitBars(true)
        mHorizontalBarChart.animateY(1000)

        val l = mHorizontalBarChart.getLegend()
        l.isEnabled = false
    }

    /**
     * After the first call, the existing data set keeps its styling and only gets new values, and
     * the chart is told to recompute. Only the first call builds the set, its formatter and the
     * bar width.
     */
    private fun setMemData(count: Int, mData: List<PromotionProgressBean.RegionData>) {
        val yVals1 = ArrayList<BarEntry>()
        for (i in 0 until count) {
            // Each bar sits at x equal to its index and takes num as its length; a null num
            // throws, and the attached drawable is not drawn because icons are turned off on the
            // set.
            yVals1.add(BarEntry(
                    1f * i,
                    mData[i].num!!.toFloat(), resources.getDrawable(R.drawable.arrow_down)))
        }
        val set1: BarDataSet

        if (mHorizontalBarChart.getData() != null &&
                mHorizontalBarChart.getData()!!.getDataSetCount() > 0) {
            set1 = mHorizontalBarChart.getData()!!.getDataSetByIndex(0) as BarDataSet
            set1.setValues(yVals1)
            mHorizontalBarChart.getData()!!.notifyDataChanged()
            mHorizontalBarChart.notifyDataSetChanged()
        } else {
            set1 = BarDataSet(yVals1, "XXXX")
            set1.setDrawIcons(false)

            set1.color = Color.parseColor("#0A99FD")
            // Values of 0 or less print nothing, so padding bars stay unlabeled. For example, 12.0
            // prints "12" and 0 prints "".
            set1.valueFormatter = IValueFormatter { value, _, _, _ ->
                val df = DecimalFormat("###")
                if (value.toInt() > 0) {
                    df.format(value.toDouble())
                } else ""
            }

            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)

            val data = BarData(dataSets)
            data.valueTextSize = 10f
            // Each bar fills 0.6 of the one-unit gap between indexes.
            data.barWidth = 0.6f
            mHorizontalBarChart.data = data
        }
    }

    /**
     * 设置机型图数据
     */
    private fun setModelData() {
        val description = modelBarChart.getDescription()
        description.isEnabled = false
        modelBarChart.setDrawGridBackground(false)
        modelBarChart.setDrawValueAboveBar(true)
        modelBarChart.setHighlightFullBarEnabled(true)

        val rightAxis = modelBarChart.getAxisRight()
        rightAxis.isEnabled = false

        val l = modelBarChart.getLegend()
        l.isEnabled = false

        val xAxis = modelBarChart.getXAxis()
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize = 10f
        xAxis.setDrawGridLines(false)
        xAxis.textColor = resources.getColor(R.color.m_charcoal_grey)
        // Suggests two labels without forcing the count; granularity and the chart's width decide
        // the final labels.
        xAxis.setLabelCount(2)
        // The index is clamped into phoneData, e.g. with three entries a value of 4 maps to index
        // 2.
        xAxis.valueFormatter = IAxisValueFormatter { value, _ -> phoneData[min(max(value.toInt(), 0), phoneData.size - 1)].source }


        val leftAxis = modelBarChart.getAxisLeft()
        leftAxis.axisMinimum = 0f
        leftAxis.spaceTop = 20f
        // A granularity of 1 keeps the left-axis labels on whole counts.
        leftAxis.granularity = 1f
        leftAxis.enableGridDashedLine(10f, 10f, 0f)
        leftAxis.setDrawZeroLine(true)
        leftAxis.textSize = 10f
        leftAxis.textColor = resources.getColor(R.color.m_charcoal_grey)
        leftAxis.setLabelCount(7, false)
        leftAxis.valueFormatter = IAxisValueFormatter { value, _ ->
            val df = DecimalFormat("###")
            df.format(value.toDouble())
        }


        // generateData reads phoneData, so that list must already be stored, as setResultData does
        // before calling here.
        modelBarChart.setData(generateData())
        modelBarChart.setFitBars(true)
        modelBarChart.setTouchEnabled(false)
        modelBarChart.setDragEnabled(false)
        modelBarChart.animateY(700)

    }

    private fun generateData(): BarData {
        val entries = ArrayList<BarEntry>()
        val xMax = phoneData.size

        for (index in 0 until xMax) {
            // One bar per phone entry at x equal to its index; a null num throws.
            entries.add(BarEntry(index.toFloat(), phoneData[index].num!!.toFloat()))
        }

        val set1 = BarDataSet(entries, "一周会员增长数")
        set1.color = Color.parseColor("#0A99FD")
        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(set1)

        val d = BarData(dataSets)

        d.setValueFormatter(IValueFormatter { value, _, _, _ -> DecimalFormat("###").format(value.toDouble()) })

        // Narrow bars leave wide gaps between the few source categories.
        d.barWidth = 0.2F
        return d
    }
}
