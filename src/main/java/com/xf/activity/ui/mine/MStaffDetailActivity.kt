/*
 * Shows one staff member's details: header fields, a course list and a line chart of study time,
 * all filled from a single presenter response. The id comes from the intent extra "id", and both
 * startRequest and onStart pass it to getStaffDetail. setResultData stores the link strings and
 * the chart and course lists, then builds the list and the chart from them. The isOk flag, cleared
 * when the response's isok is "0", decides whether the two summary rows and the course items open
 * other screens. The chart's x-axis formatter reads the chartData field directly, so its labels
 * always follow the list stored by the latest response.
 */
package com.xf.activity.ui.mine

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.classic.common.MultipleStatusView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.EntryXComparator
import com.github.mikephil.charting.utils.ViewPortHandler
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.StaffDetailBean
import com.xf.activity.bean.event.FinishActivityEvent
import com.xf.activity.mvp.contract.StaffDetailContract
import com.xf.activity.mvp.presenter.StaffDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.AuthorCourseAdapter
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.ShapeUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import java.text.DecimalFormat
import java.util.Collections
import kotlin.math.max
import kotlin.math.min
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MStaffDetailActivity : BaseActivity<StaffDetailPresenter>(), StaffDetailContract.View {

    /**
     * Stays null when the intent has no "id" extra; later calls use id.toString(), which then
     * sends the text "null" to the presenter and the routes.
     */
    var id: String?=null //用户id
    /**
     * Replaced by each response and read later by the x-axis formatter and setData(Int), so it
     * must hold at least as many items as the count passed to that method.
     */
    private var chartData : ArrayList<StaffDetailBean.ChartData> = arrayListOf()

    private var courseData: ArrayList<StaffDetailBean.Data> = arrayListOf()
    private var mAuthorCourseAdapter: AuthorCourseAdapter? = null
    /**
     * The copy dialog shows url as its message, but its copy button puts jihuo_url on the
     * clipboard.
     */
    var url: String ?= null
    var jihuo_url: String ?= null
    /**
     * Starts true and is set false only by a response whose isok is "0"; no branch sets it back,
     * so once false it stays false for this activity's lifetime.
     */
    private var isOk = true

    /**
     * The presenter is created and attached when the activity is constructed, so it already exists
     * when initUI and the request methods run.
     */
    init {
        mPresenter = StaffDetailPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_staff_detail
    }

    override fun initUI() {
        // Paired with unregister in onDestroy; onFinishEvent receives events only between the two
        // calls.
        EventBus.getDefault().register(this)
        findViewById<View>(R.id.status_bar_view).visibility=View.VISIBLE
        if (intent.hasExtra("id")){
            id = intent.getStringExtra("id")
        }

        mActivity?.let {
            UtilHelper.setStatusBarHeight(findViewById(R.id.status_bar_view), it)
        }
        initDefaultTitle("员工详情")
        ViewUtils.visibility(false, findViewById(R.id.bar_under_line))
        findViewById<TextView>(R.id.bar_submit).text = "编辑"
        findViewById<TextView>(R.id.bar_submit).setTextColor(resources.getColor(R.color.white))
        mLayoutStatusView = findViewById(R.id.multipleStatusView)

        findViewById<RecyclerView>(R.id.c_mRecyclerView).isNestedScrollingEnabled=false
        findViewById<RecyclerView>(R.id.c_mRecyclerView).isFocusable=false

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishEvent(i: FinishActivityEvent){
        // Finishes only when the event names this class's simple name, "MStaffDetailActivity";
        // events aimed at other screens are ignored.
        if (i.className==this::class.java.simpleName)finish()
    }
    override fun startRequest() {
        mPresenter?.getStaffDetail(id.toString())
    }

    override fun onStart() {
        super.onStart()
        // When getData("refStaff") returns "true", the detail is fetched again with isRefresh set
        // to false, so showLoading skips the full-screen loading view and the current content
        // stays visible while it reloads.
        if (getData("refStaff")=="true"){
            isRefresh = false
            mPresenter?.getStaffDetail(id.toString())
        }
    }

    override fun showLoading() {
        // Shows the loading view only during a normal load; a refresh from onStart leaves the
        // content on screen.
        if (isRefresh) findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
    }

    override fun dismissLoading() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // Both cases show the message as a toast; only NETWORK_ERROR switches to the no-network
        // view, and every other code shows the generic error view.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showNoNetwork()
        } else {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
        }
    }

    override fun setResultData(data: BaseResponse<StaffDetailBean>) {
        //激活链接
        url = data.data.url
        this.jihuo_url = data.data.jihuo_url
        //用户头像
        val avart = data.data.avart
        if (avart != null) {
            GlideHelper.load(
                MyApplication.context, avart, findViewById(R.id.iv_head)
                , GlideHelper.TYPE_CIRCLE
            )
        }
        //用户姓名
        findViewById<TextView>(R.id.name_text)?.text = data.data.realname
        //职务
        findViewById<TextView>(R.id.position_text)?.text = data.data.position
        //学习课程数
        findViewById<TextView>(R.id.num_text)?.text = data.data.studyNum
        //学习时长
        findViewById<TextView>(R.id.time_text)?.text = data.data.studyTime

        //图表数据
        chartData = data.data.chartData!!
        //课程数据
        courseData = data.data.listData!!
        // The chart and course lists are stored in fields first, because setData(Int) and the axis
        // formatter read the fields rather than these arguments.
        setData(this.courseData)
        // Passing the full size plots one point for each chartData item.
        setChartData(chartData.size)
        // Three exclusive cases: isok "0" shows the status label and the remaining-activation
        // badge, hides the edit button and clears isOk; otherwise is_manage "1" shows the label
        // with a 2dp radius and its text set; any other response hides the label.
        if (data.data.isok=="0"){
            ShapeUtils.setShapeCorner2Color2Stroke(
                findViewById(R.id.tv_user_status),
                R.color.m_red_one,
                UtilHelper.dip2pxBackFloat(mActivity, 10f),
                R.color.white, 1
            )
            //剩余激活
            ShapeUtils.setShapeCorner2Color(
                findViewById(R.id.tv_remain_active),
                R.color.alpha_80_white,
                UtilHelper.dip2pxBackFloat(mActivity, 3f)
            )
            ViewUtils.visibility(true, findViewById(R.id.tv_user_status),findViewById(R.id.tv_remain_active))
                .visibility(false,findViewById(R.id.bar_submit))
            isOk = false
        }else if (data.data.is_manage=="1"){
            ShapeUtils.setShapeCorner2Color2Stroke(
                findViewById(R.id.tv_user_status),
                R.color.m_red_one,
                UtilHelper.dip2pxBackFloat(mActivity, 2f),
                R.color.white, 1
            )
            ViewUtils.visibility(true, findViewById(R.id.tv_user_status)).setText(findViewById(R.id.tv_user_status),"管理")
        }else{
            ViewUtils.visibility(false, findViewById(R.id.tv_user_status))
        }
    }

    override fun click(v: View) {
        when (v.id) {
            //返回键
            R.id.back -> finish()
            //编辑按钮
            R.id.bar_submit -> mARouter.build("/com/MStaffEditActivity")
                .withString("id", id)
                .navigation()
            //累计时长
            R.id.ll_leiji_times -> if (isOk) mARouter.build("/com/MCLeiJiStudyTimeListActivity").withString("comid",id.toString()).navigation()
            //累计课程
            R.id.ll_leiji_course -> if (isOk) mARouter.build("/com/MCompanyLeiJiStudyListActivity").withString("comid",id.toString()).navigation()
            //激活
            R.id.iv_ins_share -> DialogHelper.showSelectDialog(mActivity!!,
                mutableListOf("复制激活链接","短信提醒","删除"),
                object : DialogHelper.SelectItemListener {
                    // The position is an index into the three options just listed: 0 copies, 1
                    // sends a reminder through the presenter, 2 asks before deleting.
                    override fun clickPosition(position: Int) {
                        when(position){
                            0 -> DialogHelper.normalDialog(
                                mActivity!!,
                                getString(R.string.tip),
                                url ?:"",
                                getString(R.string.cancel),
                                "复制",
                                object : DialogHelper.DialogClickListenerRight {
                                    override fun onClickRight() {
                                        // Uses the older android.text.ClipboardManager, whose text
                                        // property replaces the clipboard contents with plain
                                        // text.
                                        val cmb: android.text.ClipboardManager = MyApplication.context.getSystemService(
                                            Context.CLIPBOARD_SERVICE) as android.text.ClipboardManager
                                        cmb.text = jihuo_url
                                        ToastUtils.showCustomToast("复制成功")
                                    }
                                }
                            )
                            1 ->{
                                mPresenter?.companyRemindActivate(id.toString())
                            }
                            2 -> DialogHelper.normalDialog(
                                mActivity!!,
                                getString(R.string.tip),
                                "该员工尚未激活\n确定要删除该员工吗？",
                                getString(R.string.cancel),
                                getString(R.string.sure),
                                object : DialogHelper.DialogClickListenerRight {
                                    override fun onClickRight() {
                                        mPresenter?.delStaff(mActivity!!,id.toString())
                                    }
                                }
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * An empty list hides the section title and the list, then returns without building an
     * adapter; any adapter from an earlier response stays attached but hidden. Each non-empty call
     * creates a new layout manager and adapter.
     */
    private fun setData(mDatas: ArrayList<StaffDetailBean.Data>) {
        if (mDatas.isEmpty()) {
            ViewUtils.visibility(
                false,
                findViewById(R.id.tv_course_progress),
                findViewById(R.id.c_mRecyclerView)
            )
            return
        } else {
            ViewUtils.visibility(
                true,
                findViewById(R.id.tv_course_progress),
                findViewById(R.id.c_mRecyclerView)
            )
        }
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.c_mRecyclerView).layoutManager = layoutManager
        mAuthorCourseAdapter =
            AuthorCourseAdapter(R.layout.mine_activity_enterprise_course_item, mDatas)
        findViewById<RecyclerView>(R.id.c_mRecyclerView).adapter = mAuthorCourseAdapter
        mAuthorCourseAdapter?.setOnItemClickListener { adapter, _, position ->
            if (!mAuthorCourseAdapter!!.data[position].courseid .isNullOrBlank() )
                if (isOk) ARouter.getInstance()
                    .build("/com/MCompanyCourseDetailActivity")
                    .withString("comid",id.toString())
                    .withString("courseid",mAuthorCourseAdapter!!.data[position].courseid)
                    .navigation()
        }

    }

    /**
     * Sets up the chart, both axes and the legend, then calls the Int overload of setData to
     * supply the entries.
     */
    private fun setChartData(count: Int) {
        // no description text
        findViewById<LineChart>(R.id.record_chart).setDrawGridBackground(false)
        findViewById<LineChart>(R.id.record_chart).description.isEnabled = false
        // enable touch gestures
        findViewById<LineChart>(R.id.record_chart).setTouchEnabled(true)
        // disable scaling and dragging
        findViewById<LineChart>(R.id.record_chart).isDragEnabled=false
        findViewById<LineChart>(R.id.record_chart).setScaleEnabled(false)
        // if disabled, scaling can be done on x- and y-axis separately
        findViewById<LineChart>(R.id.record_chart).setPinchZoom(false)
        val xAxis = findViewById<LineChart>(R.id.record_chart).xAxis
        // With the minimum fixed at 0, the first point (x = 0) sits on the left edge.
        xAxis.axisMinimum = 0f
        //自定义标签个数
        xAxis.setLabelCount(7, true)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // 表格线
        xAxis.setDrawGridLines(false)
        //坐标轴线
        xAxis.axisLineWidth = 1.5f
        xAxis.axisLineColor = Color.parseColor("#E3E2E6")
        xAxis.textSize = 10f
        xAxis.textColor = UtilHelper.getColor(this, R.color.m_steel)
        //X轴是否显示
        xAxis.isEnabled = true
        xAxis.enableGridDashedLine(20f, 10f, 0f)
        //X轴换成日期标签
        xAxis.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase): String {
                // The value is truncated and clamped to 0..size-1. With 4 items, 2.6 gives index
                // 2, -0.5 gives 0 and 10 gives 3. With an empty list the upper bound is -1, so
                // getOrNull returns null and the label is empty.
                return chartData.getOrNull(min(max((value).toInt(), 0), chartData.size - 1))?.time ?: ""
            }
        }

        val axleft= findViewById<LineChart>(R.id.record_chart).axisLeft
        axleft.isInverted = false
        axleft.axisMinimum=0f
        // Leaves 20 percent of the range as empty space above the highest value.
        axleft.spaceTop = 20f
        axleft.enableGridDashedLine(20f, 10f, 0f)
        axleft.gridColor = Color.parseColor("#E3E2E6")
        axleft.setDrawZeroLine(true)
        // draw 6 horizontal grid lines
        axleft.setLabelCount(6, false)
        // 坐标轴线
        axleft.axisLineWidth = 1.5f
        axleft.axisLineColor = Color.parseColor("#A0A4AA")
        axleft.textSize = 12f
        axleft.textColor = Color.parseColor("#A0A4AA")

        val axright= findViewById<LineChart>(R.id.record_chart).axisRight
        axright.isEnabled = false
        axright.setDrawZeroLine(false)

        // The axis object is reused across responses, so resetAxisMaximum is needed to drop a 50
        // or 5 set by an earlier response. If isStaffZero is true the top is fixed at 50.
        // Otherwise the chart picks the top, unless getTimeMax reports 5 or less, in which case
        // the top is fixed at 5.
        if (UtilHelper.isStaffZero(chartData)) {
            axleft.axisMaximum = 50f
        } else {
            axleft.resetAxisMaximum()
            if (UtilHelper.getTimeMax(chartData) <= 5) {
                axleft.axisMaximum = 5f
            }
        }
        axleft.valueFormatter = object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase): String {
                // The "###" pattern prints no fraction digits and rounds half-even, so 2.5 shows
                // as "2" and 3.5 as "4".
                val mFormat = DecimalFormat("###")
                //防止出现小数点
                return mFormat.format(value)
            }
        }

        val l = findViewById<LineChart>(R.id.record_chart).legend
        // modify the legend ...
        l.isEnabled = false

        // Animation and styling are applied before any data exists; setData(count) below then
        // assigns the line data to this chart.
        findViewById<LineChart>(R.id.record_chart).invalidate()
        findViewById<LineChart>(R.id.record_chart).isDragEnabled=false
        findViewById<LineChart>(R.id.record_chart).setBackgroundColor(UtilHelper.getColor(this, R.color.m_white))
        findViewById<LineChart>(R.id.record_chart).setNoDataText("暂无数据")
        findViewById<LineChart>(R.id.record_chart).animateXY(2000, 2000)
        // add data
        setData(count)
    }

    /**
     * Builds one entry per chart item, with x the item index and y its sumTime as a float. The
     * entries are already in ascending x order, so the sort leaves them unchanged while still
     * giving the chart the x-sorted order it expects.
     */
    private fun setData(count: Int) {
        val values = ArrayList<Entry>()
        for (i in 0 until count) {
            val s: Float = chartData[i].sumTime.toFloat()
            values.add(Entry(i.toFloat(), s))
        }
        //进行排序
        Collections.sort(values, EntryXComparator())

        // create a data set and give it a type
        val set1 = LineDataSet(values, "新增会员情况").apply {
            lineWidth = 2f
            circleRadius = 3f
            setDrawCircles(true)
            setCircleColorHole(UtilHelper.getColor(this@MStaffDetailActivity, R.color.m_white))
            color = UtilHelper.getColor(this@MStaffDetailActivity, R.color.color_0091FF)
            fillColor = Color.parseColor("#0091FF")
            isHighlightEnabled = false
            // Fills the area under the line with the same blue used for the line.
            setDrawFilled(true)
            setDrawValues(true)
            valueTextSize=11f
            valueTextColor= UtilHelper.getColor(
                this@MStaffDetailActivity,
                R.color.color_333651
            )
            // Horizontal bezier mode smooths the line between points without moving the points
            // themselves.
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        }
        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1) // add the data sets
        // create the line data with the data sets
        val data = LineData(dataSets)
        // The labels on each point use the same whole-number formatting as the left axis, so a
        // sumTime of 12.0 is drawn as "12".
        data.setValueFormatter(object : IValueFormatter {
            override fun getFormattedValue(value: Float, entry: Entry, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
                val mFormat = DecimalFormat("###")
                //防止出现小数点
                return mFormat.format(value)
            }
        })
        // set data
        findViewById<LineChart>(R.id.record_chart).data = data
    }
    override fun onDestroy() {
        super.onDestroy()
        // Unregistering keeps EventBus from holding this finished activity as a subscriber.
        EventBus.getDefault().unregister(this)
    }

}
