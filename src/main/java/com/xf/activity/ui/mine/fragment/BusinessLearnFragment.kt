/*
 * Shows a company's study summary for one user id: two counts in text views and a grouped bar
 * chart that plots daily learner numbers on the left axis against study hours on the right axis,
 * for one page of days. The presenter is created and attached in the initializer and fetches pages
 * through getCompanyStudy. Its answer arrives in setResultData, which either blanks the chart or
 * passes both lists to setLearnBarChart; that method sets up the axes and leaves the bars to
 * generateData. The shared page counter decides which arrow is usable: higher pages hold older
 * days, and page 1 holds the newest.
 */
package com.xf.activity.ui.mine.fragment

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.ViewPortHandler
import com.xf.activity.R
import com.xf.activity.base.BaseContract
import com.xf.activity.base.BaseShortFragment
import com.xf.activity.bean.CompanyStudyBean
import com.xf.activity.bean.MemberCount
import com.xf.activity.bean.StudyHour
import com.xf.activity.mvp.presenter.BusinessLearnPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.ClickUtil
import com.xf.activity.util.ViewUtils
import kotlinx.android.synthetic.main.fragment_business_learn.*

/**
 * describe: 最近七日学习
 */
class BusinessLearnFragment: BaseShortFragment<BusinessLearnPresenter>(),BaseContract.View<CompanyStudyBean>{

    // Set only through newInstance and passed unchanged to every request and to both routed
    // screens; it is empty by default.
    private var toUid = ""

    companion object{
        fun newInstance(toUid: String): BusinessLearnFragment{
            val fragment = BusinessLearnFragment()
            fragment.toUid = toUid
            return fragment
        }
    }

    // The presenter must exist and be attached before lazyLoad or any click can call it, although
    // each call still guards with ?.
    init {
        setMPresenter(BusinessLearnPresenter())
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int = R.layout.fragment_business_learn

    override fun initUI() {
    }

    override fun initListener() {
        ClickUtil.clickViews( this,iv_seven_learn_left, iv_seven_learn_right,cl_company_course, tv_seven_learn_more)
    }

    override fun lazyLoad() {
        // The first load passes true, false as the two flags, while the arrow clicks pass false,
        // true.
        mPresenter?.getCompanyStudy(toUid, page, true, false)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cl_company_course -> {
                ARouter.getInstance()
                    .build("/com/MCompanyStudyCourseListActivity")
                    .withString("toUid", toUid).navigation()
            }
            // 左翻：查看更早的数据
            R.id.iv_seven_learn_left -> {
                mPresenter?.let {
                    // Incremented only when the presenter exists, so the counter never moves ahead
                    // of a request that was not sent.
                    page++
                    it.getCompanyStudy(toUid, page, false, true)
                }
            }
            // 右翻：回到更近的数据，最小为第一页
            R.id.iv_seven_learn_right -> {
                // Clamped, so a click on page 1 gives 0, resets to 1 and reloads page 1 rather
                // than requesting page 0.
                page--
                if (page < 1) {
                    page = 1
                }
                mPresenter?.getCompanyStudy(toUid, page, false, true)
            }
            R.id.tv_seven_learn_more -> {
                ARouter.getInstance()
                    .build("/com/MCompanyStudyMoreListActivity")
                    .withString("toUid", toUid).navigation()
            }
        }
    }

    override fun setResultData(data: BaseResponse<CompanyStudyBean>) {
        ViewUtils.setText(tv_son_account_num, "${data.data.staffCount}")
            .setText(tv_authed_courses_num, "${data.data.authCourseCount}")

        val studyDetail = data.data.studyDetail
        // If either list is missing or empty, the left arrow turns grey and is disabled; the right
        // arrow stays usable while there are newer weeks to return to.
        if(studyDetail == null || studyDetail.memberCount==null || studyDetail.memberCount.size<=0 || studyDetail.studyHour==null
            || studyDetail.studyHour.size <= 0){
            // Empty data on page 3 gives a grey, disabled left arrow and a live right arrow; on
            // page 1 both arrows are grey and disabled.
            setIvLeftOrRight(R.mipmap.icon_zuohua_huise,if(page > 1) R.mipmap.icon_youhua else R.mipmap.icon_youhua_huise)
            // clear() drops the previous page's bars and invalidate() redraws, so the no-data text
            // shows instead of stale data.
            barChart.clear()
            barChart.setNoDataText("暂无学习数据")
            barChart.invalidate()
        }else{
            // Both lists were checked above to be non-null and non-empty, and setLearnBarChart
            // relies on that for its label index clamp.
            setLearnBarChart(data.data.studyDetail.memberCount!!,data.data.studyDetail.studyHour!!)
            // With data, older pages stay reachable; the right arrow is disabled only on the
            // newest page.
            if(page == 1){
                setIvLeftOrRight(R.mipmap.icon_zuohua,R.mipmap.icon_youhua_huise)
            }else {
                setIvLeftOrRight(R.mipmap.icon_zuohua,R.mipmap.icon_youhua)
            }
        }
    }

    /**
     * 获取最大的成员数量
     */
    private fun getMaxMemberCount(memberCountList: List<MemberCount>): Float{
        // Starting at 0 means an empty list or all-zero numbers yields 0, which setLearnBarChart
        // replaces with a fixed axis maximum.
        var maxMemberCount = 0f
        for (item in memberCountList){
            if(item.number>maxMemberCount){
                maxMemberCount = item.number.toFloat()
            }
        }
        return maxMemberCount
    }

    /**
     * 获取最大的学习时长
     */
    private fun getMaxStudyHour(studyHourList: List<StudyHour>): Float{
        // Same scan as getMaxMemberCount, but these numbers are already Float; 0 is returned when
        // no value exceeds it.
        var maxStudyHour = 0f
        for (item in studyHourList){
            if(item.number>maxStudyHour){
                maxStudyHour = item.number
            }
        }
        return maxStudyHour
    }

    // The enabled state is derived from the image: only the grey icons disable their arrow, so
    // callers pick the state by picking the icons.
    private fun setIvLeftOrRight(leftRes:Int,rightRes:Int){
        ViewUtils.setImageSrc(iv_seven_learn_left, leftRes)
        ViewUtils.setEnable(iv_seven_learn_left, leftRes!=R.mipmap.icon_zuohua_huise)
        ViewUtils.setImageSrc(iv_seven_learn_right, rightRes)
        ViewUtils.setEnable(iv_seven_learn_right,rightRes!=R.mipmap.icon_youhua_huise)
    }


    /**
     * 七天学习时长及人数
     * @param memberCountList
     * @param studyHourList
     */
    private fun setLearnBarChart(memberCountList:List<MemberCount>,studyHourList: List<StudyHour>) {

        val barChart = barChart
        barChart.description.isEnabled = false
        barChart.setDrawGridBackground(false)
        barChart.setDrawValueAboveBar(true)

        barChart.axisRight.isEnabled = true
        barChart.legend.isEnabled = true
        // Touch and drag are off, so the chart is static and the page arrows are the only way to
        // move through days.
        barChart.setTouchEnabled(false)
        barChart.isDragEnabled = false

        val xAxis = barChart.xAxis
        //将XAsis放到下侧
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize = 10f
        //设置X轴不画网格
        xAxis.setDrawGridLines(false)
        xAxis.textColor = resources.getColor(R.color.c_33)
        // With centred labels and a range of 0..size, each label sits in the middle of the
        // one-unit group that groupBars lays out.
        xAxis.setCenterAxisLabels(true)
        xAxis.axisMinimum = 0f
        xAxis.axisMaximum = memberCountList.size.toFloat()
        xAxis.valueFormatter = object : IAxisValueFormatter{
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                // Label values can fall on or past the last unit, so the index is clamped to
                // 0..size-1; with 7 days, a value of 7 reads the seventh day's label.
                return memberCountList[(Math.min(Math.max(value.toInt(), 0), memberCountList.size - 1))].day ?: ""
            }
        }

        val axisLeft = barChart.axisLeft
        axisLeft.axisMinimum = 0f
        val maxMemberCount = getMaxMemberCount(memberCountList)
        // A zero maximum would give the axis no height, so a fixed 0..5 range is used instead;
        // otherwise the axis ends at the highest learner count.
        axisLeft.axisMaximum = if(maxMemberCount == 0f) 5f else maxMemberCount
        axisLeft.spaceTop = 20f
        //间隔区间
        axisLeft.granularity = 1f
        //虚线
        axisLeft.enableGridDashedLine(10f, 10f, 0f)
        axisLeft.setDrawZeroLine(true)
        axisLeft.textSize = 10f
        axisLeft.textColor = resources.getColor(R.color.c_33)
        // Forces exactly five evenly spaced labels between the axis minimum and maximum.
        axisLeft.setLabelCount(5,true)

        val axisRight = barChart.axisRight
        axisRight.axisMinimum = 0f
        val maxStudyHour = getMaxStudyHour(studyHourList)
        // Likewise, all-zero study hours fall back to a 0..1 range.
        axisRight.axisMaximum = if(maxStudyHour == 0f) 1f else maxStudyHour
        axisRight.spaceTop = 20f
        axisRight.granularity = 1f
        axisRight.enableGridDashedLine(10f, 10f, 0f)
        axisRight.setDrawZeroLine(true)
        axisRight.textSize = 10f
        axisRight.textColor = resources.getColor(R.color.c_33)
        axisRight.setLabelCount(5,true)

        // Overrides the legend enabling made earlier in this method, so no legend is drawn.
        barChart.legend.isEnabled = false
        barChart.data = generateData(memberCountList, studyHourList)

        // Bars grow from the axis over 700 ms.
        barChart.animateY(700)
    }


    /**
     * 生成学习人数与学习时长的分组柱状数据
     * @return
     */
    private fun generateData(memberCountList:List<MemberCount>,studyHourList: List<StudyHour>): BarData {
        val leftValues = ArrayList<BarEntry>()
        for (index in 0 until memberCountList.size) {
            // Entry x is the list index; groupBars later shifts these x values so that both sets
            // share one group per day.
            leftValues.add(BarEntry(index.toFloat(), memberCountList[index].number))
        }
        val leftBarDataSet = BarDataSet(leftValues, "学习人数(单位：个)")
        leftBarDataSet.setColor(resources.getColor(R.color.c_32c5ff))
        leftBarDataSet.setAxisDependency(YAxis.AxisDependency.LEFT)
        leftBarDataSet.setValueFormatter(object : IValueFormatter {
            override fun getFormattedValue(
                value: Float,
                entry: Entry?,
                dataSetIndex: Int,
                viewPortHandler: ViewPortHandler?
            ): String {
                // Learner counts are whole numbers, so their labels drop the fraction; study-hour
                // labels keep the default format.
                return value.toInt().toString()
            }
        })

        val rightValues = ArrayList<BarEntry>()
        for (index in 0 until studyHourList.size) {
            // Paired with the learner entries by index, so item i of both lists ends up in the
            // same group.
            rightValues.add(BarEntry(index.toFloat(), studyHourList[index].number))
        }
        val rightBarDataSet = BarDataSet(rightValues, "学习时长(单位：小时)")
        rightBarDataSet.setColor(resources.getColor(R.color.c_73deb3))
        rightBarDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT)

        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(leftBarDataSet)
        dataSets.add(rightBarDataSet)

        val groupSpace = 0.3f
        val barSpace = 0.05f
        val barWidth = 0.7f
        val count = dataSets.size
        // Bar width is 0.7 / 2 - 0.05 = 0.3, so a group spans (0.3 + 0.05) * 2 + 0.3 = 1.0 x unit,
        // fitting one group per day in the 0..size x range.
        val width = barWidth / count - 0.05f
        val data = BarData(dataSets)
        data.setValueTextSize(8f)
        data.setBarWidth(width)
        // groupBars places the first group at x = 0 and uses the bar width set just above to
        // position each bar.
        data.groupBars(0f, groupSpace, barSpace)
        return data
    }
}
