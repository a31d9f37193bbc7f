/*
 * Shows active-user counts for a region chosen by province, city and district ids from the
 * launching intent, as three summary texts and a seven-day line chart. startRequest asks the
 * presenter for lively data using those ids and the stored sid. The presenter answers through
 * setResultData, which fills the texts and the chart and keeps the summary list in livelyDate.
 * Clicks on the summary views then read livelyDate and pass the matching date_type and the same
 * region ids to the user list screen, so until a response has arrived those clicks carry a null
 * date_type.
 */
package com.xf.activity.ui.ceo

import android.graphics.Color
import android.graphics.DashPathEffect
import android.view.View
import android.widget.TextView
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
import com.xf.activity.bean.CEODataBean
import com.xf.activity.bean.CeoLively
import com.xf.activity.mvp.contract.CEOActiveUserContract
import com.xf.activity.mvp.presenter.CEOActiveUserPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.AndroidWorkaround
import com.xf.activity.util.SPUtils
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.activity_ceo_active_user.*
import java.util.ArrayList
import java.util.Collections
import kotlin.math.max
import kotlin.math.min

/**
 * @describe 活跃用户
 */
class CEOActiveUserActivity :BaseActivity<CEOActiveUserPresenter>(),CEOActiveUserContract.View{

    /**
     * The presenter is created and bound to this view while the activity object is being
     * constructed.
     */
    init {
        setMPresenter(CEOActiveUserPresenter())
        mPresenter?.attachView(this)
    }

    /**
     * Each region id defaults to 0 and keeps that value when the launching intent lacks the
     * matching extra. All three are sent unchanged with the request and with every list
     * navigation.
     */
    private var sheng_id :Int = 0
    private var shi_id :Int = 0
    private var qu_id :Int = 0
    /**
     * Holds the summary entries from the last response. Indices 0, 1 and 2 are read as yesterday,
     * this week and this month, in the same order as the three texts filled in setResultData.
     */
    var livelyDate  :List<CeoLively.UserLivelyToday>?  = null

    /**
     * Each id is overwritten only when its extra is present, so a missing extra leaves the 0
     * default in place.
     */
    override fun initUI() {
        if (intent.hasExtra("sheng_id")){  // 省id
            sheng_id = intent.getIntExtra("sheng_id",0)
        }
        if (intent.hasExtra("shi_id")){  // 市id
            shi_id = intent.getIntExtra("shi_id",0)
        }
        if (intent.hasExtra("qu_id")){  // 区id
            qu_id = intent.getIntExtra("qu_id",0)
        }

        back_button.setImageResource(R.mipmap.icon_left_white)
        status_bar_view.visibility = View.VISIBLE
        UtilHelper.setStatusBarHeight(status_bar_view, mActivity)
        action_bar.setBackgroundColor(UtilHelper.getColor(mActivity, R.color.m_red_one))
        status_bar_view.setBackgroundColor(UtilHelper.getColor(mActivity, R.color.m_red_one))
        bar_title.setTextColor(UtilHelper.getColor(mActivity, R.color.m_white))
        bar_submit.setTextColor(UtilHelper.getColor(mActivity, R.color.m_white))
        bar_title.text = "活跃用户"

        AndroidWorkaround.assistActivity(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_ceo_active_user

    /**
     * Sends the stored sid together with the region ids that initUI read from the intent.
     */
    override fun startRequest() {
        mPresenter?.lively(SPUtils.getSid(),sheng_id,shi_id,qu_id)
    }


    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    override fun showError(errorMsg: String, errorCode: Int) {

    }



    override fun isUseFullScreenMode(): Boolean =true

    /**
     * The outer branch groups the views that open the list screen. The inner when picks the title
     * and summary index: index 0 serves the head area and the yesterday texts, 1 serves the week
     * and 2 serves the month.
     */
    override fun click(v: View){
        when(v.id){
            R.id.fl_reg_user_heads, R.id.tv_browse_today_reg, 2131299855, R.id.tv_browse_week_reg,R.id.tv_browse_month_reg ->{
                when(v.id){
                    R.id.fl_reg_user_heads,R.id.tv_browse_today_reg,2131299855 ->{
                        // All three cases use the same route target and differ only in title and
                        // date_type. date_type is null while livelyDate is still null.
                        mARouter.build("/com/CEOActiveUserListActivity")
                                .withString("title","昨日学习人数")
                                .withString("date_type",livelyDate?.get(0)?.date_type)
                                .withInt("sheng_id",sheng_id)
                                .withInt("shi_id",shi_id)
                                .withInt("qu_id",qu_id)
                                .navigation()
                    }
                    R.id.tv_browse_week_reg ->{ //本周在线人数
                        mARouter.build("/com/CEOActiveUserListActivity")
                                .withString("title","本周在线人数")
                                .withString("date_type",livelyDate?.get(1)?.date_type)
                                .withInt("sheng_id",sheng_id)
                                .withInt("shi_id",shi_id)
                                .withInt("qu_id",qu_id)
                                .navigation()
                    }
                    R.id.tv_browse_month_reg ->{ //本月在线人数
                        mARouter.build("/com/CEOActiveUserListActivity")
                                .withString("title","本月在线人数")
                                .withString("date_type",livelyDate?.get(2)?.date_type)
                                .withInt("sheng_id",sheng_id)
                                .withInt("shi_id",shi_id)
                                .withInt("qu_id",qu_id)
                                .navigation()
                    }
                }
            }
            R.id.back_button ->{
                finish()
            }

        }
    }



    /**
     * Called with the presenter's response. The list is stored first so that later clicks read the
     * same entries that are drawn here.
     */
    override fun setResultData(data: BaseResponse<CeoLively>) {
        livelyDate = data.data.lively
        // Yesterday's amount is drawn at size 36 in m_red, while the week and month lines use 20
        // in c_33. Each entry's date_type is also stored as its text view's tag.
        setAddUserText(tv_today_reg_user,"昨日学习人数",data.data.lively?.get(0)?.amount?.toString()," 人",data.data.lively?.get(0)?.date_type,36f,R.color.m_red)
        setAddUserText(tv_week_reg_user,"本周在线人数",data.data.lively?.get(1)?.amount?.toString()," 人",data.data.lively?.get(1)?.date_type,20f,R.color.c_33)
        setAddUserText(tv_month_reg_user,"本月在线人数",data.data.lively?.get(2)?.amount?.toString()," 人",data.data.lively?.get(2)?.date_type,20f,R.color.c_33)
        // Only the third list argument is filled, so setChartView takes its register_amount_7day
        // branches. The server list is reversed first, so its last element lands at x = 0.
        setChartView(lineChart_reg_user,null,null,data.data.lively_7day?.reversed())
    }



    /**
     * 设置标题、内容、提示语
     */
    private fun setAddUserText(tv: TextView?, contentTitle:String , content: String?, unit: String, tag: String?, tvSize: Float, tvColor:Int) {
        // A null or blank amount leaves the text view untouched, so it keeps whatever it showed
        // before. Otherwise the built string is the title on its own line, then the amount in the
        // given size and colour, then the unit.
        if (!content.isNullOrBlank()) {
            tv?.let {
                val ssb = TvUtils.create().addSsb("$contentTitle\n")
                val size = UtilHelper.dip2px(mActivity,tvSize)
                ssb.addSsb("$content",size, mActivity!!.resources.getColor(tvColor))
                        .addSsb(unit)
                        .showIn(it)
                // The tag is set only for a non-blank date_type, so an earlier tag stays when the
                // new one is blank.
                if (!tag.isNullOrBlank()){
                    it.tag = tag
                }
            }

        }
    }

    //设置七日折线图
    private fun setChartView(lineChat: LineChart?, user_amount_7day: List<CEODataBean.UserAmount7day>?, allowance_7day: List<CEODataBean.Allowance7day>? , register_amount_7day :List<CeoLively.UserLively7day>?) {
        // Accepts three kinds of seven-day lists but draws only one. For both the x labels and the
        // points it picks user_amount_7day first, then allowance_7day, then register_amount_7day.
        // Returns at once when the chart view is absent.
        if (lineChat == null) {
            return
        }

        lineChat.setDrawGridBackground(false)
        val description = lineChat.description
        description.isEnabled = false
        lineChat.isDragEnabled = false
        lineChat.setScaleEnabled(false)
        lineChat.setNoDataText("暂无数据")

        val legend = lineChat.legend
        legend?.isEnabled = false

        lineChat.animateXY(2000, 2000)
        lineChat.xAxis?.axisMinimum = 0F //x轴最小值
        lineChat.xAxis?.setLabelCount(7,true)//x轴的条目数
        val intervals = floatArrayOf(20f, 22f, 25f)
        lineChat.xAxis?.position = XAxis.XAxisPosition.BOTTOM
        lineChat.xAxis?.setDrawGridLines(false)  //不绘制x轴网格线

        lineChat.xAxis?.axisLineWidth = 3f //设置x轴的宽度
        lineChat.xAxis?.axisLineColor = Color.parseColor("#E3E2E6")
        lineChat.xAxis?.textSize = 10f
        lineChat.xAxis?.textColor = Color.parseColor("#A0A4AA")
        lineChat.xAxis?.isEnabled = true
        lineChat.xAxis?.setDrawAxisLine(false)//是否绘制x坐标轴线
        lineChat.xAxis?.gridDashedLine = DashPathEffect(intervals, 10f)
        lineChat.xAxis?.enableGridDashedLine(20f, 10f, 0f)

        // Labels come from the chosen list's display_date, looked up by x position. If every list
        // is empty, no formatter is assigned here.
        if (!user_amount_7day.isNullOrEmpty()) {
            lineChat.xAxis?.valueFormatter = object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String? {
                    // Clamping keeps the index inside the list. With 7 items, a label at x = 7.0
                    // reads item 6, and one at x = -0.4 truncates to 0.
                    val index = min(max(value.toInt(), 0), user_amount_7day.size - 1)
                    return user_amount_7day[index].display_date
                }
            }
        } else if (!allowance_7day.isNullOrEmpty()){
            lineChat.xAxis?.valueFormatter = object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String? {
                    val index = min(max(value.toInt(), 0), allowance_7day.size - 1)
                    return allowance_7day[index].display_date
                }
            }
        }else if (!register_amount_7day.isNullOrEmpty()){
            lineChat.xAxis?.valueFormatter = object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String? {
                    val index = min(max(value.toInt(), 0), register_amount_7day.size - 1)
                    return register_amount_7day[index].display_date
                }
            }
        }



        val axisLeft = lineChat.axisLeft

        axisLeft?.isEnabled = true
        axisLeft?.textSize = 10f
        axisLeft?.setLabelCount(5, false)
        axisLeft?.axisMinimum = 0F
        axisLeft?.axisMaximum = 50F
        axisLeft?.enableGridDashedLine(20f, 10f, 0f)

        axisLeft?.gridColor = Color.parseColor("#E3E2E6")
        axisLeft?.setDrawZeroLine(true)
        axisLeft?.axisLineWidth = (0f)
        axisLeft?.axisLineColor = Color.parseColor("#E3E2E6")
        axisLeft?.textColor = Color.parseColor("#A0A4AA")

        val axisRight = lineChat.axisRight
        axisRight?.isEnabled = false
        axisRight?.setDrawZeroLine(false)

        // Scans every non-empty list, not only the drawn one. It tracks the largest value and
        // whether any value is above zero, and that result sets the top of the left axis.
        var allZero = true
        var max = 0F
        if (!user_amount_7day.isNullOrEmpty()) {
            user_amount_7day.forEach {
                if (it.amount!! > 0) {
                    allZero = false
                }
                if (it.amount!! > max) {
                    max = it.amount!!.toFloat()
                }
            }
        }
        if (!allowance_7day.isNullOrEmpty()) {
            allowance_7day.forEach {
                if (it.commission_sum!!.toFloat() > 0) {
                    allZero = false
                }
                if (it.commission_sum!!.toFloat() > max) {
                    max = it.commission_sum!!.toFloat()
                }
            }
        }
        if (!register_amount_7day.isNullOrEmpty()){
            register_amount_7day.forEach {
                if (it.amount!! > 0) {
                    allZero = false
                }
                if (it.amount!! > max) {
                    max = it.amount!!.toFloat()
                }
            }
        }
        // Worked values: all zeros gives a fixed top of 50, a largest value of 3 gives 5, and a
        // largest value of 12 gives 22, which leaves room above the highest point.
        if (allZero) {
            axisLeft?.axisMaximum = 50f
        } else {
            axisLeft?.resetAxisMaximum()
            if (max <= 5){
                axisLeft?.axisMaximum = 5f

            }else{
                axisLeft?.axisMaximum = max + 10
            }

        }
        // Left-axis labels drop the fraction, so 12.5 shows as 12.
        axisLeft?.valueFormatter = IAxisValueFormatter { value, _ -> value.toInt().toString() }
        // Each point takes its list index as x, so x runs from 0 to size minus 1 in list order.
        // This matches the index lookup in the label formatter above.
        val values_l = ArrayList<Entry>()
        if (!user_amount_7day.isNullOrEmpty()) {
            for (i in user_amount_7day.indices) {
                val value = i.toFloat()
                values_l.add(Entry(value, user_amount_7day[i].amount!!))
            }
        } else if (!allowance_7day.isNullOrEmpty()) {
            for (i in allowance_7day.indices) {
                val value = i.toFloat()
                values_l.add(Entry(value, allowance_7day[i].commission_sum!!.toFloat()))
            }
        }else if (!register_amount_7day.isNullOrEmpty()){
            for (i in register_amount_7day.indices) {
                val value = i.toFloat()
                values_l.add(Entry(value, register_amount_7day[i].amount!!))
            }
        }
        // EntryXComparator orders the entries by ascending x before they go into the data set.
        Collections.sort(values_l, EntryXComparator())

        val set: LineDataSet

        set = LineDataSet(values_l, "新增用户情况")
        set.lineWidth = 2f
        set.circleRadius = 3f
        set.setDrawFilled(true)
        set.fillDrawable = resources.getDrawable(R.drawable.chart_line_style)
        set.circleColorHole = UtilHelper.getColor(mActivity, R.color.m_white)
        set.color = UtilHelper.getColor(mActivity, R.color.color_0091FF)
        set.fillColor = Color.parseColor("#0091FF")
        set.setHighlightEnabled(false)
        set.setDrawValues(true)
        set.valueTextSize = 10f
        set.valueTextColor = UtilHelper.getColor(mActivity, R.color.color_333651)
        set.formSize = 15f
        set.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        val data: LineData
        data = LineData(set)
        // Each later setValueFormatter call replaces the earlier one. When several lists are
        // non-empty, the register_amount_7day block wins, then user_amount_7day, then
        // allowance_7day. Allowance values show two decimals and counts show whole numbers.
        if (!allowance_7day.isNullOrEmpty()) {
            data.setValueFormatter(object : IValueFormatter {
                override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
                    return String.format("%.2f", value)
                }
            })
        }
        if (!user_amount_7day.isNullOrEmpty()) {
            data.setValueFormatter(object : IValueFormatter {
                override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
                    return value.toInt().toString()
                }
            })
        }
        if (!register_amount_7day.isNullOrEmpty()) {
            data.setValueFormatter(object : IValueFormatter {
                override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
                    return value.toInt().toString()
                }
            })
        }
        // Assigning the data and calling invalidate redraws the chart with the axis and line
        // settings configured above.
        lineChat.data = data
        lineChat.invalidate()
    }


}
