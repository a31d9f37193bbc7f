/*
 * Shows a college's statistics: three totals in text views and a grouped bar chart of daily member
 * counts (left axis) and study hours (right axis), paged with two arrow buttons. startRequest and
 * the arrow clicks call the presenter's academyData with collegeId and the shared page counter.
 * The presenter answers through setResultData, which fills the totals, rebuilds the chart with
 * setLearnBarChart and generateData, and sets each arrow's icon and enabled state through
 * setIvLeftOrRight. Page 1 is the floor: the left arrow moves to higher pages and the right arrow
 * moves back toward 1.
 */
package com.xf.activity.ui.mine

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.ViewPortHandler
import com.xf.activity.R
import com.xf.activity.base.BaseContract
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.bean.AcademyData
import com.xf.activity.bean.MemberCount
import com.xf.activity.bean.StudyHour
import com.xf.activity.mvp.presenter.CollegeDataPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.ViewUtils
import kotlinx.android.synthetic.main.mine_activity_college_data.*
import kotlin.math.max
import kotlin.math.min

class MCollegeDataActivity : BaseShortActivity<CollegeDataPresenter>(), BaseContract.View<AcademyData> {

    /**
     * A plain field the Autowired injector writes from the "collegeId" extra. If the extra is
     * absent, the empty default is sent to academyData as it is.
     */
    @JvmField
    var collegeId: String = "" //学院id

    /**
     * The presenter is created and attached at construction, so it exists before initUI or
     * startRequest uses it.
     */
    init {
        mPresenter = CollegeDataPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        initDefaultTitle(
            getString(R.string.college_data),
            R.color.white,
            true,
            R.color.m_charcoal_grey,
            R.mipmap.icon_left_back
        )
        ViewUtils.setImageSrc(findViewById(R.id.bar_right_image), R.mipmap.dc_icon)
        mLayoutStatusCLView = findViewById(R.id.multipleStatusCLView)
    }

    override fun startRequest() {
        // The first load passes (true, false). The arrow reloads pass (false, true).
        mPresenter?.academyData(collegeId, page, true, false)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_right_image -> { //选择数据中心
                ARouter.getInstance().build("/com/MSelectDCCollegeDataActivity").navigation()
            }
            R.id.iv_seven_learn_left -> {
                // Pre-increment, so the next page is requested, for example 1 becomes 2. There is
                // no upper bound here: the arrow is disabled instead when a page comes back
                // without study data.
                mPresenter?.academyData(collegeId, ++page, false, true)
            }
            R.id.iv_seven_learn_right -> { //连片学习数据
                // Steps back and clamps at 1, so from page 1 it goes 1, then 0, then 1 again, and
                // page 1 is requested again.
                --page
                if (page < 1)
                    page = 1
                mPresenter?.academyData(collegeId, page, false, true)
            }

            R.id.tv_jieye_num, R.id.cl_today_data, R.id.tv_jieye_num_unit, R.id.tv_study_num, R.id.tv_study_num_unit
            , R.id.tv_today_data -> {  //今日数据详情
                // Each of these "today" views opens the same detail screen and passes collegeId
                // under the key "comid".
                ARouter.getInstance().build("/com/MTodayDataActivity").withString("comid", collegeId).navigation()
            }
            else -> {

            }
        }
    }

    /**
     * Returns the largest number in the list. It returns 0 for an empty list or when no value is
     * above 0, and the caller turns that 0 into a fallback axis maximum.
     */
    private fun getMaxMemberCount(memberCountList: List<MemberCount>): Float {
        var max = 0f
        memberCountList.forEach {
            if (it.number > max) {
                max = it.number.toFloat()
            }
        }
        return max
    }

    /**
     * Same scan as getMaxMemberCount, used for the right axis. It returns 0 when no hour value is
     * positive.
     */
    private fun getMaxStudyHour(studyHourList: List<StudyHour>): Float {
        var max = 0f
        studyHourList.forEach {
            if (it.number > max) {
                max = it.number
            }
        }
        return max
    }

    private fun setLearnBarChart(memberCountList: List<MemberCount>, studyHourList: List<StudyHour>) {
        val description = barChart.description
        description.isEnabled = false
        barChart.setDrawGridBackground(false)
        barChart.setDrawValueAboveBar(true)
        barChart.axisRight.isEnabled = true
        barChart.legend.isEnabled = true
        // Touch and drag are off, so the chart is static and the arrows are the only way to change
        // the range shown.
        barChart.setTouchEnabled(false)
        barChart.isDragEnabled = false

        val xAxis = barChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize = 10f
        xAxis.setDrawGridLines(false)
        xAxis.textColor = resources.getColor(R.color.c_33)

        // Each group spans exactly one x unit (see generateData), so group i covers [i, i+1) and
        // its centred label falls near i + 0.5. toInt() turns that into index i.
        xAxis.setCenterAxisLabels(true)
        xAxis.axisMinimum = 0f
        xAxis.axisMaximum = memberCountList.size.toFloat()
        xAxis.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                // The index is clamped to 0..size-1, so values at the axis edges reuse the first
                // or last day, for example 7.2 with 7 days gives index 6. The lists are never
                // empty here because setResultData returns before calling this.
                return memberCountList[min(max(value.toInt(), 0), memberCountList.size - 1)].day ?: ""
            }
        }

        val leftAxis = barChart.axisLeft
        leftAxis.axisMinimum = 0f
        val maxMemberCount = getMaxMemberCount(memberCountList)
        // If every count is 0, the axis uses 5 so it still has a visible span. Otherwise the top
        // of the axis equals the largest count.
        leftAxis.axisMaximum = if (maxMemberCount == 0f) 5f else maxMemberCount //设置y轴最大值
        leftAxis.spaceTop = 20f//顶部空出的空间（距离最大值）
        leftAxis.granularity = (1.0f)
        leftAxis.enableGridDashedLine(10f, 10f, 0f)
        leftAxis.setDrawZeroLine(true)
        leftAxis.textSize = 10f
        leftAxis.textColor = resources.getColor(R.color.c_33)
        // Forces exactly five evenly spaced labels from 0 to the maximum, for example a maximum of
        // 8 gives 0, 2, 4, 6, 8.
        leftAxis.setLabelCount(5, true)
        val rightAxis = barChart.axisRight
        rightAxis.axisMinimum = 0f
        val maxStudyHour = getMaxStudyHour(studyHourList)
        // The fallback is 1 here instead of 5 when all study hours are 0.
        rightAxis.axisMaximum = if (maxStudyHour == 0f) 1f else maxStudyHour   //设置y轴最大值
        rightAxis.spaceTop = 20f //顶部空出的空间（距离最大值）
        rightAxis.granularity = (1.0f)
        rightAxis.enableGridDashedLine(10f, 10f, 0f)
        rightAxis.setDrawZeroLine(true)
        rightAxis.textSize = 10f
        rightAxis.textColor = resources.getColor(R.color.c_33)
        rightAxis.setLabelCount(5, true)

        val legend = barChart.legend
        // This final setting wins over the enable call earlier in this method, so no legend is
        // drawn.
        legend.isEnabled = false

        barChart.data = generateData(memberCountList, studyHourList)

        barChart.invalidate()
        barChart.animateY(700)
    }

    /**
     * Builds two bar sets indexed by list position, so memberCount[i] and studyHour[i] share group
     * i. If one list is longer, its extra groups have a single bar.
     */
    private fun generateData(memberCountList: List<MemberCount>, studyHourList: List<StudyHour>): BarData {
        val entries1 = ArrayList<BarEntry>()
        for (i in 0 until memberCountList.size) {
            entries1.add(BarEntry(i.toFloat(), memberCountList[i].number))
        }
        val set1 = BarDataSet(entries1, "学习人数(单位：个)")
        set1.color = resources.getColor(R.color.c_32c5ff)
        set1.axisDependency = YAxis.AxisDependency.LEFT
        set1.valueFormatter = object : IValueFormatter {
            override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
                // Labels truncate toward zero, so 2.7 hours shows as "2".
                return value.toInt().toString()
            }
        }
        val entries2 = ArrayList<BarEntry>()
        for (i in 0 until studyHourList.size) {
            entries2.add(BarEntry(i.toFloat(), studyHourList[i].number))
        }
        val set2 = BarDataSet(entries2, "学习时长(单位：小时)")
        set2.color = resources.getColor(R.color.c_73deb3)
        set2.axisDependency = YAxis.AxisDependency.RIGHT
        set2.valueFormatter = object : IValueFormatter {
            override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
                return value.toInt().toString()
            }
        }
        val dataSetGroups = ArrayList<IBarDataSet>()
        dataSetGroups.add(set1)
        dataSetGroups.add(set2)

        val groupSpace = 0.3f
        val barSpace = 0.05f // x2 dataset
        // (1 - 0.3) / 2 - 0.05 = 0.3. One group is then 0.3 + 2 × (0.3 + 0.05) = 1.0, which
        // matches one x-axis unit per day.
        val barWidth = (1f - groupSpace) / dataSetGroups.size - barSpace // x2 dataset

        val data = BarData(dataSetGroups)
        data.setValueTextSize(8f)//设置显示的柱子上数字的字体大小
        data.barWidth = barWidth
        // barWidth must be set first because groupBars uses it to lay out each group. Starting at
        // 0 places group i over [i, i+1), which matches the axis range of 0 to size.
        data.groupBars(0F, groupSpace, barSpace)//设置组与组的间距和每组中柱状图间的间距
        return data
    }

    override fun setResultData(data: BaseResponse<AcademyData>) {
        data.data.let {
            ViewUtils.setText(findViewById(R.id.tv_study_time), it.timeNum.toString())
                .setText(findViewById(R.id.tv_study_num), it.studyNum.toString())
                .setText(findViewById(R.id.tv_jieye_num), it.windNum.toString())

            // If either list is missing or empty, the left arrow is greyed out and disabled (the
            // right one stays usable past page 1) and the chart is not rebuilt.
            if (it.studyDetail == null || it.studyDetail.memberCount.isNullOrEmpty() || it.studyDetail.studyHour.isNullOrEmpty()) { //无学习数据
                setIvLeftOrRight(R.mipmap.icon_zuohua_huise, if (page > 1) R.mipmap.icon_youhua else R.mipmap.icon_youhua_huise)

                barChart.setNoDataText("暂无学习数据") //设置当视图图无数据时要显示的文本
                barChart.invalidate()
                return
            }
            val studyDetail = it.studyDetail

            // The check above has already ruled out null and empty lists, so both assertions hold.
            setLearnBarChart(studyDetail.memberCount!!, studyDetail.studyHour!!)

            // With data present, the left arrow stays enabled because a further page may exist.
            // The right arrow is greyed and disabled only on page 1.
            if (page == 1) {
                setIvLeftOrRight(R.mipmap.icon_zuohua, R.mipmap.icon_youhua_huise)
            } else {
                setIvLeftOrRight(R.mipmap.icon_zuohua, R.mipmap.icon_youhua)
            }
        }
    }

    /**
     * A view's enabled state follows its icon: the grey icon disables it and any other icon
     * enables it, so callers choose the state by choosing the icon.
     */
    private fun setIvLeftOrRight(drawableLeft: Int, drawableRight: Int) {
        ViewUtils.setImageSrc(findViewById(R.id.iv_seven_learn_left), drawableLeft)
        ViewUtils.setEnable(findViewById(R.id.iv_seven_learn_left), drawableLeft != R.mipmap.icon_zuohua_huise)
        ViewUtils.setImageSrc(findViewById(R.id.iv_seven_learn_right), drawableRight)
        ViewUtils.setEnable(findViewById(R.id.iv_seven_learn_right), drawableRight != R.mipmap.icon_youhua_huise)
    }


    override fun getLayoutId(): Int {
        return R.layout.mine_activity_college_data
    }
}
