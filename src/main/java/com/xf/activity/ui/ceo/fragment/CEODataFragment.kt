/*
 * Shows a CEO dashboard of registered users, new users, income, tasks and activities, with three
 * seven-day line charts and either a rank pager or a profile header. getInstance sets isNextData
 * and the region ids before the fragment is shown; that flag then picks the layout, the inflation
 * path in initUI, the request made by lazyLoad and the branch taken in setCEOData. initUI must
 * bind the views before setCEOData fills them. setCEOData stores date types, positions and the
 * phone number in view tags, and onClick reads those tags to build ARouter navigation with the
 * stored region ids, totals and ceo_id. The income eye toggle uses userAmountToday and
 * isIncomeEyeOpen, which setCEOData and onClick both read and write.
 */
package com.xf.activity.ui.ceo.fragment

import android.graphics.Color
import android.graphics.DashPathEffect
import android.support.constraint.ConstraintLayout
import android.support.design.widget.AppBarLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.classic.common.MultipleStatusView
import com.flyco.tablayout.SlidingTabLayout
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.EntryXComparator
import com.github.mikephil.charting.utils.ViewPortHandler
import com.xf.activity.R
import com.xf.activity.annotation.AnnotationHelper
import com.xf.activity.annotation.BindView
import com.xf.activity.base.BaseFragment
import com.xf.activity.base.BaseFragmentAdapter
import com.xf.activity.bean.CEODataBean
import com.xf.activity.bean.event.CEODataRankEvent
import com.xf.activity.mvp.contract.CEODataContract
import com.xf.activity.mvp.presenter.CEODataPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.ceo.CEOActiveOrTaskActivity
import com.xf.activity.ui.ceo.adapter.CeoDataHeadAdapter
import com.xf.activity.util.ClickUtil
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ShapeUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.CircleProgressBar

import java.util.Collections

import org.greenrobot.eventbus.EventBus

/**
 * Acts as the View side of CEODataContract; the presenter calls back into setCEOData, showLoading,
 * dismissLoading and showError.
 */
class CEODataFragment : BaseFragment<CEODataPresenter>(), CEODataContract.View {

    /**
     * The annotated fields below are filled by the AnnotationHelper.initBindView calls in initUI,
     * and every use goes through ?. or a null check.
     */
    @BindView(id = R.id.lineChart_reg_user)
    private var lineChart_reg_user: LineChart? = null//注册用户情况
    @BindView(id = R.id.tv_today_reg_user)
    private var tv_today_reg_user: TextView? = null//总注册用户
    @BindView(id = R.id.tv_week_reg_user)
    private var tv_week_reg_user: TextView? = null//本周注册用户
    @BindView(id = R.id.tv_month_reg_user)
    private var tv_month_reg_user: TextView? = null//本月注册用户
    @BindView(id = R.id.fl_user_heads)
    private var fl_user_heads: FrameLayout? = null//用户头像
    @BindView(id = R.id.tv_today_add_user)
    private var tv_today_add_user: TextView? = null//新增用户
    @BindView(id = R.id.tv_month_add_user)
    private var tv_month_add_user: TextView? = null//本月新增用户
    @BindView(id = R.id.tv_week_add_user)
    private var tv_week_add_user: TextView? = null//本周新增用户
    @BindView(id = R.id.tv_browse_today_add)
    private var tv_browse_today_add: TextView? = null//查看详情新增用户
    @BindView(id = R.id.lineChart_add_user)
    private var lineChart_add_user: LineChart? = null//新增用户情况
    @BindView(id = R.id.tv_today_add_income)
    private var tv_today_add_income: TextView? = null//今日新增收益
    @BindView(id = R.id.tv_month_add_income)
    private var tv_month_add_income: TextView? = null//本月新增收益
    @BindView(id = R.id.tv_week_add_income)
    private var tv_week_add_income: TextView? = null//本周新增收益
    @BindView(id = R.id.tv_browse_today_add_income)
    private var tv_browse_today_add_income: TextView? = null//新增收益详情
    @BindView(id = R.id.lineChart_add_income)
    private var lineChart_add_income: LineChart? = null//新增收益情况
    @BindView(id = R.id.tv_task_completed)
    private var tv_task_completed: TextView? = null//任务已完成
    @BindView(id = R.id.tv_task_uncompleted)
    private var tv_task_uncompleted: TextView? = null//任务未完成
    @BindView(id = R.id.tv_task_doing)
    private var tv_task_doing: TextView? = null//任务正在进行中
    @BindView(id = R.id.tv_task_complete_rate)
    private var tv_task_complete_rate: TextView? = null//任务完成率
    /**
     * Given the finished count and the total in setCEOData, so it tracks the task completion
     * figures.
     */
    @BindView(id = R.id.cp_task)
    private var cp_task: CircleProgressBar? = null//任务进度条
    @BindView(id = R.id.tv_active_completed)
    private var tv_active_completed: TextView? = null//活动已完成
    @BindView(id = R.id.tv_active_uncompleted)
    private var tv_active_uncompleted: TextView? = null//活动未完成
    @BindView(id = R.id.tv_active_doing)
    private var tv_active_doing: TextView? = null//活动正在进行中
    @BindView(id = R.id.cp_active)
    private var cp_active: CircleProgressBar? = null//活动进度条
    @BindView(id = R.id.tv_active_complete_rate)
    private var tv_active_complete_rate: TextView? = null//活动完成率
    @BindView(id = R.id.tv_rank_area_title)
    private var tv_rank_area_title: TextView? = null//地区排行
    /**
     * Tapping it toggles between the real income figures and masked "***" text; see
     * isIncomeEyeOpen.
     */
    @BindView(id = R.id.iv_cardView_add_income_eye)
    private var iv_cardView_add_income_eye: ImageView? = null//收益显示开关
    /**
     * Hidden together with cl_active when SPUtils.ceoLevel is "3".
     */
    @BindView(id = R.id.cl_task)
    private var cl_task: View? = null//任务area
    @BindView(id = R.id.cl_active)
    private var cl_active: View? = null//活动area
    @BindView(id = R.id.layout_ceo_to_new_order)
    private var layout_ceo_to_new_order: ConstraintLayout? = null//去下单
    @BindView(id = R.id.line_ceo_to_new_order)
    private var line_ceo_to_new_order: View? = null
    @BindView(id = R.id.tv_to_new_order)
    private var tv_to_new_order: TextView? = null//去下单
    @BindView(id = R.id.layout_ceo_to_active_user)
    private var layout_ceo_to_active_user: ConstraintLayout? = null//去激活
    /**
     * Hidden in next-data mode in initUI.
     */
    @BindView(id = R.id.view_bottom_income)
    private var view_bottom_income: View? = null
    @BindView(id = R.id.line_ceo_to_active_user)
    private var line_ceo_to_active_user: View? = null
    @BindView(id = R.id.tv_to_active_user)
    private var tv_to_active_user: TextView? = null//去激活

    /**
     * Cached from bean.task.total on each top-level load and sent as "sum" when a task counter is
     * tapped; it stays 0 until data arrives.
     */
    private var taskTotal = 0
    /**
     * Same role as taskTotal, for the activity counters and bean.activity.total.
     */
    private var activeTotal = 0

    /**
     * Built once, on the first top-level setCEOData. Once it is non-null, later loads post refresh
     * events instead of rebuilding the rank pages.
     */
    private var baseFragmentAdapter: BaseFragmentAdapter? = null

    /**
     * True while the income figures are visible. onClick flips it after swapping the texts, and
     * setCEOData reads it so that a reload keeps the masked state.
     */
    private var isIncomeEyeOpen = true
    /**
     * Holds bean.allowance_today, read by index 0, 1 and 2 for today, week and month. The eye's
     * reopen branch reads it with !!, so that branch relies on setCEOData having run first.
     */
    private var userAmountToday: List<CEODataBean.AllowanceToday>? = null

    /**
     * The region ids come only from getInstance and default to 0. They are passed to
     * getNextCEOData and added as extras to most navigation routes.
     */
    private var sheng_id = 0
    private var shi_id = 0
    private var qu_id = 0
    /**
     * Overwritten from bean.ceo.ceo_id on every load, falling back to 0 when the ceo block or its
     * id is missing.
     */
    private var ceo_id = 0

    /**
     * Mode flag. It must be set through getInstance before getLayoutId runs, because it selects
     * the layout and every mode branch below.
     */
    private var isNextData = false
    /**
     * Passed to initDefaultTitle in initUI.
     */
    private var title = "总裁"

    /**
     * The presenter is created and attached at construction, so it exists before any lifecycle
     * callback can call lazyLoad or getPagedData.
     */
    init {
        mPresenter = CEODataPresenter()
        mPresenter?.attachView(this)
    }

    /**
     * Click handling is registered in initUI through ClickUtil.clickViews, with onClick as the
     * single handler.
     */
    override fun initListener() {

    }

    /**
     * Next-data mode uses its own layout, which holds the ll_ceo_data_next container that initUI
     * fills.
     */
    override fun getLayoutId(): Int {
        return if (isNextData) R.layout.fragment_ceo_data_next_layout else R.layout.fragment_ceo_data_layout
    }

    /**
     * Always reloads the whole dashboard with getCEOData(true), whatever the page number; lazyLoad
     * makes the first request with false instead.
     */
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getCEOData(true)
    }

    /**
     * Inflates and binds the mode-specific sections, registers click targets, then adjusts the
     * task areas and the rank title by CEO level.
     */
    override fun initUI() {
        // Stored in the base class field so the base class can switch this status view.
        mLayoutStatusView = view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)
        initDefaultTitle(title)
        // In next-data mode the two sections are inflated separately and bound to this fragment's
        // fields before they are appended. The add-user and add-income fields therefore point into
        // these sections.
        if (isNextData) {
            val addUserView = UtilHelper.inflate(mActivity!!, R.layout.layout_ceo_data_add_user)
            AnnotationHelper.initBindView(this, addUserView)
            view!!.findViewById<LinearLayout>(R.id.ll_ceo_data_next).addView(addUserView)

            val addIncomeView = UtilHelper.inflate(mActivity!!, R.layout.layout_ceo_data_add_income)
            AnnotationHelper.initBindView(this, addIncomeView)
            view!!.findViewById<LinearLayout>(R.id.ll_ceo_data_next).addView(addIncomeView)
            // Next-data mode shows no bottom income area.
            ViewUtils.visibility(view_bottom_income, false)
        } else {
            // In top-level mode the summary head is inflated and added as the RecyclerView
            // adapter's header, so the bound fields point into that header.
            initDefaultRefreshLayout()
            view!!.findViewById<RecyclerView>(R.id.common_recycler)?.let { recycler ->
                val head = UtilHelper.inflate(mActivity!!, R.layout.fragment_ceo_data_head_layout, recycler)
                AnnotationHelper.initBindView(this, head!!)
                CeoDataHeadAdapter().apply {
                    recycler.adapter = this
                    addHeaderView(head)
                }
                // Pull-to-refresh is enabled only while verticalOffset is 0 or more, that is,
                // while the app bar is fully expanded. At an offset of -40 it is disabled, so a
                // downward drag collapses and expands the bar instead of refreshing.
                view!!.findViewById<AppBarLayout>(R.id.app_bar_layout)
                    .addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                        view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout).isEnabled = verticalOffset >= 0
                        // Reapplies the top-only refresh direction on every offset change.
                        view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout)?.setDirection(RefreshLayoutDirection.TOP)
                    })
            }
            // The status bar spacer is made visible in top-level mode only.
            ViewUtils.visibility(view!!.findViewById<View>(R.id.status_bar_view), true)
        }

        // All these bound views route to onClick. Whether a tap navigates then depends on the tag
        // that setCEOData has set on the view.
        ClickUtil.clickViews(
            this,
            tv_week_add_user,
            tv_month_add_income,
            tv_browse_today_add_income,
            tv_month_add_user,
            tv_today_add_user,
            tv_browse_today_add,
            iv_cardView_add_income_eye,
            tv_week_add_income,
            tv_task_doing,
            tv_task_uncompleted,
            tv_task_completed,
            tv_active_doing,
            tv_active_uncompleted,
            tv_active_completed,
            tv_today_add_income,
            tv_to_new_order,
            tv_to_active_user
        )
        // Looked up on the root view instead of bound fields. Their texts and tags are filled in
        // setCEOData's next-data branch.
        ClickUtil.clickViews(
            this,
            view!!.findViewById<TextView>(R.id.tv_active_task), view!!.findViewById<TextView>(R.id.tv_active_task_number),
            view!!.findViewById<TextView>(R.id.tv_ceo_qu), view!!.findViewById<TextView>(R.id.tv_ceo_qu_number),
            view!!.findViewById<TextView>(R.id.tv_agent), view!!.findViewById<TextView>(R.id.tv_agent_number),
            view!!.findViewById<TextView>(R.id.tv_all_user), view!!.findViewById<TextView>(R.id.tv_all_user_number),
            view!!.findViewById<TextView>(R.id.tv_contact_number)
        )

        // Level "3" hides both the task area and the activity area.
        if (SPUtils.ceoLevel == "3") {
            ViewUtils.visibility(false, cl_task, cl_active)
        }
        // The rank title follows the CEO level. Any other value leaves the layout's own text in
        // place.
        when (SPUtils.ceoLevel) {
            "0" -> ViewUtils.setText(tv_rank_area_title, "省排行（月）")
            "1" -> ViewUtils.setText(tv_rank_area_title, "市排行（月）")
            "2" -> ViewUtils.setText(tv_rank_area_title, "区排行（月）")
            "3" -> ViewUtils.setText(tv_rank_area_title, "代理商排行（月）")
        }
    }

    /**
     * Next-data mode requests data for the given province, city and district ids; top-level mode
     * requests the caller's own dashboard.
     */
    override fun lazyLoad() {
        if (isNextData) {
            mPresenter?.getNextCEOData(sheng_id, shi_id, qu_id)
        } else {
            mPresenter?.getCEOData(false)
        }
    }

    /**
     * Fills every section from one response, then builds either the rank pager (top-level mode) or
     * the profile header (next-data mode). Each load overwrites the texts and tags that the
     * earlier load set.
     */
    override fun setCEOData(data: BaseResponse<CEODataBean>) {
        val bean = data.data
        // ceo_id changes only when the ceo block is present.
        bean.ceo?.let {
            ceo_id = it.ceo_id ?: 0
        }
        // register_amount is read by index 0, 1 and 2 for total, week and month, so it needs at
        // least three entries. Each entry's date_type becomes the view's tag.
        setAddUserText(
            tv_today_reg_user,
            "总注册用户",
            bean.register_amount?.get(0)?.amount.toString(),
            " 人",
            bean.register_amount?.get(0)?.date_type,
            36f,
            R.color.m_red
        )
        setAddUserText(
            tv_week_reg_user,
            "本周新增注册用户",
            bean.register_amount?.get(1)?.amount.toString(),
            " 人",
            bean.register_amount?.get(1)?.date_type,
            20f,
            R.color.c_33
        )
        setAddUserText(
            tv_month_reg_user,
            "本月新增注册用户",
            bean.register_amount?.get(2)?.amount.toString(),
            " 人",
            bean.register_amount?.get(2)?.date_type,
            20f,
            R.color.c_33
        )
        // The reversed copy flips the response order on the x axis, so the response's last item is
        // plotted at x = 0. The argument position tells setChartView which series this is.
        setChartView(lineChart_reg_user, null, null, bean.register_amount_7day?.reversed())

        // user_amount_today is read the same way: index 0 is today, 1 is this week, 2 is this
        // month.
        setAddUserText(
            tv_today_add_user,
            "今日新增",
            bean.user_amount_today?.get(0)?.amount.toString(),
            " 人",
            bean.user_amount_today?.get(0)?.date_type,
            36f,
            R.color.m_red
        )
        setAddUserText(
            tv_week_add_user,
            "本周新增",
            bean.user_amount_today?.get(1)?.amount.toString(),
            " 人",
            bean.user_amount_today?.get(1)?.date_type,
            20f,
            R.color.c_33
        )
        setAddUserText(
            tv_month_add_user,
            "本月新增",
            bean.user_amount_today?.get(2)?.amount.toString(),
            " 人",
            bean.user_amount_today?.get(2)?.date_type,
            20f,
            R.color.c_33
        )
        // The browse link reuses today's date_type, so it opens the same list as tapping the today
        // figure.
        tv_browse_today_add?.tag = bean.user_amount_today?.get(0)?.date_type
        // Avatars are redrawn only when there are users and today's count is above 0. Otherwise
        // the avatars from the last load stay in place.
        bean.user_items?.takeIf { it.isNotEmpty() }?.let { users ->
            bean.user_amount_today?.get(0)?.amount?.let { amount ->
                if (amount > 0) {
                    // Clears the earlier load's avatars so they do not stack up.
                    fl_user_heads?.removeAllViews()
                    // Both subList calls return views backed by users, so the reverse below also
                    // reorders that list.
                    var showUsers = users.subList(0, users.size)
                    // The count is capped at four avatars plus a "more" icon only when today's
                    // count is above 4 and at least four users were returned. With a count of 10
                    // and 6 users, the icon sits at 80 dp and the avatars at 60, 40, 20 and 0 dp.
                    // With a count of 4, all users are shown.
                    if (bean.user_amount_today?.get(0)?.amount!! > 4 && users.size >= 4) {
                        showUsers = users.subList(0, 4)
                        val paramsFirst = FrameLayout.LayoutParams(
                            UtilHelper.dip2px(mActivity, 26f),
                            UtilHelper.dip2px(mActivity, 26f)
                        )
                        val viewFirst = UtilHelper.inflate(mActivity!!, R.layout.layout_ceo_data_head)
                        // The icon goes one 20 dp step right of the fourth avatar. It is added
                        // first, so the avatars are drawn over it.
                        paramsFirst.leftMargin = UtilHelper.dip2px(mActivity, 20f) * 4
                        viewFirst.layoutParams = paramsFirst
                        viewFirst.findViewById<ImageView>(R.id.iv_head_small)
                            .setImageResource(R.mipmap.icon_ceo_data_more_user)
                        fl_user_heads?.addView(viewFirst)
                    }

                    // This reverses the shown users in place. The user who was first in the
                    // response is added last, with margin 0, so FrameLayout draws it on top at the
                    // left edge. For three users the margins come out as 40, 20 and 0 dp ×
                    // density.
                    Collections.reverse(showUsers)
                    for (i in 0 until showUsers.size) {
                        val params = FrameLayout.LayoutParams(
                            UtilHelper.dip2px(mActivity, 26f),
                            UtilHelper.dip2px(mActivity, 26f)
                        )
                        val view = UtilHelper.inflate(mActivity!!, R.layout.layout_ceo_data_head)
                        // Each avatar is 26 dp wide but is offset by only 20 dp, so neighbours
                        // overlap by 6 dp.
                        params.leftMargin = (showUsers.size - i - 1) * UtilHelper.dip2px(mActivity, 20f)
                        view.layoutParams = params
                        val imageView = view.findViewById<ImageView>(R.id.iv_head_small)
                        // Each shown user needs a non-null img, because the value is passed with
                        // !!.
                        GlideHelper.load(mActivity!!, showUsers[i].img!!, imageView, GlideHelper.TYPE_CIRCLE)
                        fl_user_heads?.addView(view)
                    }
                }
            }
        }
        // user_amount_7day is required here because of the !!, and goes in the first parameter
        // slot so that setChartView treats it as a count series.
        setChartView(lineChart_add_user, bean.user_amount_7day!!.reversed(), null, null)

        // allowance_today must have at least three entries. It is kept so the eye toggle can
        // restore the figures without a reload.
        userAmountToday = bean.allowance_today!!
        setIncomeText(tv_today_add_income, "今日收益", userAmountToday!![0], 18f, 24f, R.color.m_red)
        setIncomeText(tv_week_add_income, "本周收益", userAmountToday!![1], 14f, 16f, R.color.c_33)
        setIncomeText(tv_month_add_income, "本月收益", userAmountToday!![2], 14f, 16f, R.color.c_33)
        // A reload keeps the figures masked while the eye is closed.
        if (!isIncomeEyeOpen) {
            setIncomeHideText(tv_today_add_income, "今日收益", 18f, 24f, R.color.m_red)
            setIncomeHideText(tv_week_add_income, "本周收益", 14f, 16f, R.color.c_33)
            setIncomeHideText(tv_month_add_income, "本月收益", 14f, 16f, R.color.c_33)
        }
        // setIncomeText already tags the today view; the browse link gets the same date_type so
        // both open the same income list.
        tv_browse_today_add_income?.tag = userAmountToday!![0].date_type
        // The reversed income series goes in the second parameter slot, so the chart shows decimal
        // values.
        setChartView(lineChart_add_income, null, bean.allowance_7day!!.reversed(), null)

        // The task, activity and rank sections exist only in top-level mode.
        if (!isNextData) {
            setAddUserText(
                tv_task_doing,
                "执行中",
                bean.task?.executing.toString(),
                " 个",
                null,
                20f,
                R.color.c_33
            )
            setAddUserText(
                tv_task_uncompleted,
                "未完成",
                bean.task?.unfinsh.toString(),
                " 个",
                null,
                20f,
                R.color.c_33
            )
            setAddUserText(
                tv_task_completed,
                "已完成",
                bean.task?.finshed.toString(),
                " 个",
                null,
                20f,
                R.color.c_33
            )
            // Both values are read with !!, so a response without a task block fails here.
            cp_task?.setmProgress(bean.task?.finshed!!, bean.task!!.total)
            taskTotal = bean.task?.total ?: 0
            // Renders pct_of_finshed followed by a "%" drawn at 18 dp.
            bean.task?.let {
                TvUtils.create()
                    .addSsb(it.pct_of_finshed)
                    .addSsb("%", UtilHelper.dip2px(mActivity, 18f), mActivity!!.resources.getColor(R.color.c_33))
                    .showIn(tv_task_complete_rate)
            }
            // Tags 0, 1 and 2 are sent as "position" when the counter is tapped, and onClick reads
            // them with v.tag as Int.
            tv_task_doing?.tag = 0
            tv_task_uncompleted?.tag = 1
            tv_task_completed?.tag = 2

            // The activity counters mirror the task counters; only the labels for the second and
            // third counters differ.
            setAddUserText(
                tv_active_doing,
                "执行中",
                bean.activity?.executing.toString(),
                " 个",
                null,
                20f,
                R.color.c_33
            )
            setAddUserText(
                tv_active_uncompleted,
                "待复盘",
                bean.activity?.unfinsh.toString(),
                " 个",
                null,
                20f,
                R.color.c_33
            )
            setAddUserText(
                tv_active_completed,
                "已复盘",
                bean.activity?.finshed.toString(),
                " 个",
                null,
                20f,
                R.color.c_33
            )
            // Like the task bar, this needs a non-null activity block.
            cp_active?.setmProgress(bean.activity?.finshed!!, bean.activity!!.total)
            activeTotal = bean.activity?.total ?: 0
            bean.activity?.let {
                TvUtils.create().addSsb(it.pct_of_finshed)
                    .addSsb("%", UtilHelper.dip2px(mActivity, 18f), mActivity!!.resources.getColor(R.color.c_33))
                    .showIn(tv_active_complete_rate)
            }
            tv_active_doing?.tag = 0
            tv_active_uncompleted?.tag = 1
            tv_active_completed?.tag = 2

            //设置排行
            val vp_pager_ceo_data = view!!.findViewById<ViewPager>(R.id.vp_pager_ceo_data)
            // A limit of 2 keeps all three rank pages alive, whichever page is showing.
            vp_pager_ceo_data.offscreenPageLimit = 2

            // The three pages get period, rank type and category arguments in the same order as
            // the tab titles.
            if (baseFragmentAdapter == null) {
                val fragments = arrayListOf(
                    CEODataRankFragment.getInstance("thismonth", CEODataRankFragment.NEW_ADD, "user"),
                    CEODataRankFragment.getInstance("pastyear", CEODataRankFragment.TOTAL_USERS, "user"),
                    CEODataRankFragment.getInstance("thismonth", CEODataRankFragment.YE_JI, "performance")
                )
                val fragmentTitles = arrayListOf("新增", "总数", "业绩")
                baseFragmentAdapter = BaseFragmentAdapter(childFragmentManager, fragments, fragmentTitles)
                val vp_pager_ceo_data = view!!.findViewById<ViewPager>(R.id.vp_pager_ceo_data)
                vp_pager_ceo_data.adapter = baseFragmentAdapter
            } else {
                // Later loads post events with the same arguments as the first two pages instead
                // of replacing the adapter. No event is posted for the third page.
                EventBus.getDefault().post(CEODataRankEvent("thismonth", CEODataRankFragment.NEW_ADD, "user"))
                EventBus.getDefault().post(CEODataRankEvent("pastyear", CEODataRankFragment.TOTAL_USERS, "user"))
            }

            // The tab strip is rebound to the pager on every top-level load.
            val stl_ceo_data = view!!.findViewById<SlidingTabLayout>(R.id.stl_ceo_data)
            stl_ceo_data.setViewPager(vp_pager_ceo_data)

        } else {
            //拉去单独的个人信息
            bean.ceo?.let { ceo ->
                GlideHelper.load(mActivity!!, ceo.img!!, view!!.findViewById<ImageView>(R.id.iv_user_head), GlideHelper.TYPE_CIRCLE)
                // The level badge is shown only when level_name is not blank. The phone number is
                // kept in tv_contact_number's tag so that the call action can read it.
                ViewUtils.setText(view!!.findViewById<TextView>(R.id.tv_user_name), ceo.real_name)
                    .setText(view!!.findViewById<TextView>(R.id.tv_ceo_type), ceo.level_name)
                    .visibility(view!!.findViewById<TextView>(R.id.tv_ceo_type), !ceo.level_name.isNullOrBlank())
                view!!.findViewById<TextView>(R.id.tv_contact_number).tag = ceo.tel
                ViewUtils.visibility(
                    !ceo.tel.isNullOrBlank(),
                    view!!.findViewById<TextView>(R.id.tv_contact),
                    view!!.findViewById<TextView>(R.id.tv_contact_number)
                )
                    .setText(view!!.findViewById<TextView>(R.id.tv_contact_number), ceo.tel)
                    .visibility(
                        ceo.level != null && ceo.level == 2,
                        view!!.findViewById<TextView>(R.id.tv_ceo_qu), view!!.findViewById<TextView>(R.id.tv_ceo_qu_number)
                    )
                    .setText(
                        view!!.findViewById<TextView>(R.id.tv_active_task_number),
                        bean.offline_class_task_amount.toString()
                    )
                    .setText(
                        view!!.findViewById<TextView>(R.id.tv_ceo_qu_number),
                        bean.son_ceo_amount.toString()
                    )
                    .setText(
                        view!!.findViewById<TextView>(R.id.tv_agent_number),
                        bean.agent_amount.toString()
                    )
                    .setText(
                        view!!.findViewById<TextView>(R.id.tv_all_user_number),
                        bean.user_amount.toString()
                    )
                // This overrides the level-2-only visibility set above: levels 1 and 2 both show
                // the sub-CEO count, and level 1 relabels it. For example, level 1 shows "市总裁"
                // with son_ceo_amount, and level 3 hides both views.
                if (ceo.level == 2 ||
                    ceo.level == 1
                ) {
                    ViewUtils.setText(view!!.findViewById<TextView>(R.id.tv_ceo_qu_number), bean.son_ceo_amount.toString())
                        .visibility(
                            true,
                            view!!.findViewById<TextView>(R.id.tv_ceo_qu),
                            view!!.findViewById<TextView>(R.id.tv_ceo_qu_number)
                        )
                    if (ceo.level == 1) {
                        ViewUtils.setText(view!!.findViewById<TextView>(R.id.tv_ceo_qu), "市总裁")
                    }
                } else {
                    ViewUtils.visibility(
                        false,
                        view!!.findViewById<TextView>(R.id.tv_ceo_qu),
                        view!!.findViewById<TextView>(R.id.tv_ceo_qu_number)
                    )
                }
                // Restyles the level badge on every load, with white and color_FFBA49, a 2 dp
                // radius converted to pixels, and 1.
                ShapeUtils.setShapeCorner2Color2Stroke(
                    view!!.findViewById<TextView>(R.id.tv_ceo_type), R.color.white,
                    UtilHelper.dip2pxBackFloat(mActivity!!, 2f),
                    R.color.color_FFBA49,
                    1
                )
            }
        }
    }

    /**
     * Builds the title, a line break, "¥", then commission_sum, with the sizes converted from dp
     * and one colour. It also resets the tag to date_type so the income click routes keep working.
     * It does nothing when the item or the view is null.
     */
    private fun setIncomeText(tv: TextView?, contentTitle: String, item: CEODataBean.AllowanceToday?, currencySize: Float, amountSize: Float, tvColor: Int) {
        if (item != null && tv != null) {
            TvUtils.create()
                .addSsb(contentTitle + "\n")
                .addSsb("¥", UtilHelper.dip2px(mActivity, currencySize), mActivity!!.resources.getColor(tvColor))
                .addSsb(item.commission_sum, UtilHelper.dip2px(mActivity, amountSize), mActivity!!.resources.getColor(tvColor))
                .showIn(tv)
            tv.tag = item.date_type
        }
    }

    /**
     * Same layout as setIncomeText but with "***" in place of the amount. The tag is left alone,
     * so tapping a masked figure still opens its list.
     */
    private fun setIncomeHideText(tv: TextView?, contentTitle: String, currencySize: Float, amountSize: Float, tvColor: Int) {
        if (tv != null) {
            TvUtils.create()
                .addSsb(contentTitle + "\n")
                .addSsb("¥", UtilHelper.dip2px(mActivity, currencySize), mActivity!!.resources.getColor(tvColor))
                .addSsb("***", UtilHelper.dip2px(mActivity, amountSize), mActivity!!.resources.getColor(tvColor))
                .showIn(tv)
        }
    }

    /**
     * Writes the title, a line break, the content at the given size and colour, and the unit. A
     * null or blank content leaves the view unchanged. The tag is replaced only by a non-blank
     * value, so the task counters, which pass null, keep whatever tag they already have.
     */
    private fun setAddUserText(tv: TextView?, contentTitle: String, content: String?, unit: String, tag: String?, tvSize: Float, tvColor: Int) {
        if (!content.isNullOrBlank() && tv != null) {
            TvUtils.create()
                .addSsb(contentTitle + "\n")
                .addSsb(content, UtilHelper.dip2px(mActivity, tvSize), mActivity!!.resources.getColor(tvColor))
                .addSsb(unit)
                .showIn(tv)
            if (!tag.isNullOrBlank()) {
                tv.tag = tag
            }
        }
    }

    /**
     * Each call passes one series and leaves the other two null. The first non-empty list, in the
     * order users, income, registrations, supplies the x labels, the points and the value format.
     * The y range is taken from every non-null list. A null chart is skipped.
     */
    private fun setChartView(lineChat: LineChart?, user_amount_7day: List<CEODataBean.UserAmount7day>?, allowance_7day: List<CEODataBean.Allowance7day>?, register_amount_7day: List<CEODataBean.RegisterAmount7day>?) {
        if (lineChat == null) {
            return
        }
        lineChat.setDrawGridBackground(false)
        lineChat.description.isEnabled = false
        lineChat.setDragEnabled(false)
        lineChat.setScaleEnabled(false)
        lineChat.setNoDataText("暂无数据")

        lineChat.legend?.isEnabled = false

        // The two-second entry animation replays on every load.
        lineChat.animateXY(2000, 2000)

        val x = lineChat.xAxis
        // Forces exactly seven x labels from 0, one for each day of the seven-day series.
        x?.axisMinimum = 0f
        x?.setLabelCount(7, true)


        val math = floatArrayOf(20f, 22f, 25f)
        x?.position = XAxis.XAxisPosition.BOTTOM
        x?.setDrawGridLines(false)
        x?.axisLineWidth = 3f
        x?.axisLineColor = Color.parseColor("#E3E2E6")
        x?.textSize = 10f
        x?.textColor = Color.parseColor("#A0A4AA")
        x?.isEnabled = true
        x?.setDrawAxisLine(false)
        x?.setGridDashedLine(DashPathEffect(math, 10f))
        x?.enableGridDashedLine(20f, 10f, 0f)

        // X 轴标签取对应日期
        if (user_amount_7day != null && user_amount_7day.isNotEmpty()) {
            // Maps each x index to its item's date. Indexes outside the list are labelled with an
            // empty string.
            x?.valueFormatter = IAxisValueFormatter { value, _ ->
                user_amount_7day.getOrNull(value.toInt())?.date ?: ""
            }
        } else if (allowance_7day != null && allowance_7day.isNotEmpty()) {
            x?.valueFormatter = IAxisValueFormatter { value, _ ->
                allowance_7day.getOrNull(value.toInt())?.date ?: ""
            }
        } else if (register_amount_7day != null && register_amount_7day.isNotEmpty()) {
            x?.valueFormatter = IAxisValueFormatter { value, _ ->
                register_amount_7day.getOrNull(value.toInt())?.date ?: ""
            }
        }

        // The initial maximum of 50 is replaced by the scaling step further down.
        val y = lineChat.axisLeft
        y?.isEnabled = true
        y?.textSize = 10f
        y?.setLabelCount(5, false)
        y?.axisMinimum = 0f
        y?.axisMaximum = 50f
        y?.enableGridDashedLine(20f, 10f, 0f)
        y?.gridColor = Color.parseColor("#E3E2E6")
        y?.setDrawZeroLine(true)
        y?.axisLineWidth = 0f
        y?.axisLineColor = Color.parseColor("#E3E2E6")
        y?.textColor = Color.parseColor("#A0A4AA")

        val yRight = lineChat.getAxisRight()
        yRight?.isEnabled = false
        yRight?.setDrawZeroLine(false)

        // Scales the y axis. All zeros fix the top at 50. A maximum of 5 or less fixes it at 5.
        // Anything higher adds 10 headroom: values 3, 8 and 12 give a top of 22.
        var isAllZero = true
        var maxValue = 0f
        user_amount_7day?.let {
            for (item in it) {
                if (item.amount!! > 0) {
                    isAllZero = false
                }
                if (item.amount!! > maxValue) {
                    maxValue = item.amount!!.toFloat()
                }
            }
        }
        allowance_7day?.let {
            for (item in it) {
                // commission_sum is converted with toFloat() before it is compared, and the result
                // also feeds maxValue.
                if (item.commission_sum!!.toFloat() > 0) {
                    isAllZero = false
                }
                if (item.commission_sum!!.toFloat() > maxValue) {
                    maxValue = item.commission_sum!!.toFloat()
                }
            }
        }
        register_amount_7day?.let {
            for (item in it) {
                if (item.amount!! > 0) {
                    isAllZero = false
                }
                if (item.amount!! > maxValue) {
                    maxValue = item.amount!!.toFloat()
                }
            }
        }
        // 全为 0 时固定刻度，否则按最大值调整上限
        if (isAllZero) {
            y?.axisMaximum = 50f
        } else {
            // Clears the fixed maximum before the computed one is applied.
            y?.resetAxisMaximum()
            if (maxValue <= 5) {
                y?.axisMaximum = 5f
            } else {
                y?.axisMaximum = maxValue + 10
            }
        }

        // y labels are truncated to whole numbers, so 12.7 is shown as "12".
        y?.valueFormatter = IAxisValueFormatter { value, _ -> value.toInt().toString() }

        // The x value of each point is its index in the list as passed in, matching the index the
        // x-axis formatter looks up.
        val yValues = ArrayList<Entry>()
        if (user_amount_7day != null && user_amount_7day.isNotEmpty()) {
            for (i in 0 until user_amount_7day.size) {
                yValues.add(Entry(i.toFloat(), user_amount_7day[i].amount!!))
            }
        } else if (allowance_7day != null && allowance_7day.isNotEmpty()) {
            for (i in 0 until allowance_7day.size) {
                yValues.add(Entry(i.toFloat(), allowance_7day[i].commission_sum!!.toFloat()))
            }
        } else if (register_amount_7day != null && register_amount_7day.isNotEmpty()) {
            for (i in 0 until register_amount_7day.size) {
                yValues.add(Entry(i.toFloat(), register_amount_7day[i].amount!!))
            }
        }
        // MPAndroidChart line data expects entries in ascending x order; the indexes are already
        // ascending, so the sort leaves them unchanged.
        Collections.sort(yValues, EntryXComparator())

        // The label is shared by all three charts and never shown, because the legend is disabled.
        val set1 = LineDataSet(yValues, "新增用户情况")
        set1.lineWidth = 2f
        set1.circleRadius = 3f
        set1.setDrawFilled(true)
        set1.setFillDrawable(resources.getDrawable(R.drawable.chart_line_style))
        set1.setCircleColorHole(UtilHelper.getColor(mActivity, R.color.m_white))
        set1.color = UtilHelper.getColor(mActivity, R.color.color_0091FF)
        set1.fillColor = Color.parseColor("#0091FF")
        set1.isHighlightEnabled = false
        set1.setDrawValues(true)
        set1.valueTextSize = 10f
        set1.valueTextColor = UtilHelper.getColor(mActivity, R.color.color_333651)
        set1.formSize = 15f
        set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER

        val data = LineData(set1)
        // Income values are printed with Float.toString, so 3 shows as "3.0" and 12.5 as "12.5".
        // Both count series print whole numbers.
        if (allowance_7day != null && allowance_7day.isNotEmpty()) {
            data.setValueFormatter(object : IValueFormatter {
                override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
                    return value.toString()
                }
            })
        }
        if (user_amount_7day != null && user_amount_7day.isNotEmpty()) {
            data.setValueFormatter(object : IValueFormatter {
                override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
                    return value.toInt().toString()
                }
            })
        }
        if (register_amount_7day != null && register_amount_7day.isNotEmpty()) {
            data.setValueFormatter(object : IValueFormatter {
                override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
                    return value.toInt().toString()
                }
            })
        }

        // Assigning the data and invalidating draws the chart with the new series.
        lineChat.data = data
        lineChat.invalidate()
    }

    override fun showLoading() {
        view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
    }

    override fun dismissLoading() {
        view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

    /**
     * Always shows a toast. The status view shows no-network only for ErrorStatus.NETWORK_ERROR
     * and the general error state for every other code.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showNoNetwork()
        } else {
            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
        }
    }

    /**
     * Routes by view id. Date and position routes read the tag that setCEOData stored on the
     * tapped view, and region routes read the fields set in getInstance.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_cardView_add_income_eye -> {
                // Swaps the icon and texts according to the current state, then flips the flag, so
                // each tap alternates.
                if (isIncomeEyeOpen) {
                    iv_cardView_add_income_eye?.setImageResource(R.mipmap.icon_eye_grey_off_s)
                    setIncomeHideText(tv_today_add_income, "今日收益", 18f, 24f, R.color.m_red)
                    setIncomeHideText(tv_week_add_income, "本周收益", 14f, 16f, R.color.c_33)
                    setIncomeHideText(tv_month_add_income, "本月收益", 14f, 16f, R.color.c_33)
                } else {
                    iv_cardView_add_income_eye?.setImageResource(R.mipmap.icon_eye_grey_on_s)
                    setIncomeText(tv_today_add_income, "今日收益", userAmountToday!![0], 18f, 24f, R.color.m_red)
                    setIncomeText(tv_week_add_income, "本周收益", userAmountToday!![1], 14f, 16f, R.color.c_33)
                    setIncomeText(tv_month_add_income, "本月收益", userAmountToday!![2], 14f, 16f, R.color.c_33)
                }
                isIncomeEyeOpen = !isIncomeEyeOpen
            }
            // The tag holds a date_type. Next-data mode also sends the region ids, and a blank or
            // missing tag means no navigation.
            R.id.tv_browse_today_add, R.id.tv_month_add_user, R.id.tv_today_add_user, R.id.tv_week_add_user -> {
                //用户新增列表
                if (isNextData) {
                    nextToCEOAddUserOrIncomeActivity("/com/CEOAddUserActivity", v.tag?.toString())
                } else {
                    toCEOAddUserOrIncomeActivity("/com/CEOAddUserActivity", v.tag?.toString())
                }
            }
            R.id.tv_browse_today_add_income, R.id.tv_month_add_income, R.id.tv_today_add_income, R.id.tv_week_add_income -> {
                //收益列表
                if (isNextData) {
                    nextToCEOAddUserOrIncomeActivity("/com/CEOAddIncomeActivity", v.tag?.toString())
                } else {
                    toCEOAddUserOrIncomeActivity("/com/CEOAddIncomeActivity", v.tag?.toString())
                }
            }
            // The position comes from the 0, 1 or 2 tag and the sum from taskTotal. A tag that is
            // still null means no navigation.
            R.id.tv_task_completed, R.id.tv_task_doing, R.id.tv_task_uncompleted -> {
                //任务列表
                if (v.tag != null) {
                    ARouter.getInstance().build("/com/CEOActiveOrTaskActivity")
                        .withInt("type", CEOActiveOrTaskActivity.TASK_TYPE)
                        .withInt("source", CEOActiveOrTaskActivity.SOURCE_CEO)
                        .withInt("position", v.tag as Int)
                        .withInt("sum", taskTotal)
                        .navigation()
                }
            }
            R.id.tv_active_completed, R.id.tv_active_doing, R.id.tv_active_uncompleted -> {
                //活动列表
                if (v.tag != null) {
                    ARouter.getInstance().build("/com/CEOActiveOrTaskActivity")
                        .withInt("type", CEOActiveOrTaskActivity.ACTIVE_TYPE)
                        .withInt("source", CEOActiveOrTaskActivity.SOURCE_CEO)
                        .withInt("position", v.tag as Int)
                        .withInt("sum", activeTotal)
                        .navigation()
                }
            }
            // Sends the region ids only, with no ceo_id.
            R.id.tv_to_new_order -> {
                //去下单
                ARouter.getInstance().build("/com/CEOOrderListActivity")
                    .withInt("sheng_id", sheng_id)
                    .withInt("shi_id", shi_id)
                    .withInt("qu_id", qu_id)
                    .navigation()
            }
            R.id.tv_to_active_user -> {
                //去激活
                ARouter.getInstance().build("/com/CEOActiveUserActivity")
                    .withInt("sheng_id", sheng_id)
                    .withInt("shi_id", shi_id)
                    .withInt("qu_id", qu_id)
                    .navigation()
            }
            // The list title is the label currently shown in tv_agent.
            R.id.tv_agent_number, R.id.tv_agent -> {
                //代理商列表
                ARouter.getInstance().build("/com/CEOAgentListActivity")
                    .withString("title", view!!.findViewById<TextView>(R.id.tv_agent).text.toString())
                    .withInt("sheng_id", sheng_id)
                    .withInt("shi_id", shi_id)
                    .withInt("qu_id", qu_id)
                    .withInt("ceo_id", ceo_id)
                    .navigation()
            }
            // Sends only the province and city ids. The title is whatever tv_ceo_qu shows, which
            // setCEOData changes to "市总裁" for level 1.
            R.id.tv_ceo_qu_number, R.id.tv_ceo_qu -> {
                //区总裁列表
                println("--------珍惜-------")
                ARouter.getInstance().build("/com/CEOAreaListActivity")
                    .withString("title", view!!.findViewById<TextView>(R.id.tv_ceo_qu).text.toString())
                    .withInt("sheng_id", sheng_id)
                    .withInt("shi_id", shi_id)
                    .navigation()
            }
            // Uses the next-CEO source with the region ids and, unlike the task counters, no type
            // or position.
            R.id.tv_active_task, R.id.tv_active_task_number -> {
                ARouter.getInstance().build("/com/CEOActiveOrTaskActivity")
                    .withInt("source", CEOActiveOrTaskActivity.SOURCE_NEXT_CEO)
                    .withInt("sheng_id", sheng_id)
                    .withInt("shi_id", shi_id)
                    .withInt("qu_id", qu_id)
                    .navigation()
            }
            // Opens the same add-user screen as the new-user figures, but with a title and region
            // ids and no date_type.
            R.id.tv_all_user_number, R.id.tv_all_user -> {
                //所有用户列表
                ARouter.getInstance().build("/com/CEOAddUserActivity")
                    .withString("title", view!!.findViewById<TextView>(R.id.tv_all_user).text.toString())
                    .withInt("sheng_id", sheng_id)
                    .withInt("shi_id", shi_id)
                    .withInt("qu_id", qu_id)
                    .navigation()
            }

            // The number comes from the tag set in setCEOData. The dial itself happens in
            // onPermissionResult once the permission is granted.
            R.id.tv_contact_number -> {
                PermissionsUtil.toCallTel(this, mActivity, view!!.findViewById<TextView>(R.id.tv_contact_number).tag.toString())
            }
        }
    }

    /**
     * Dials only when the permission was granted, reading the same tag again.
     */
    override fun onPermissionResult(isPermission: Boolean) {
        if (isPermission) {
            UtilHelper.call2(mActivity, view!!.findViewById<TextView>(R.id.tv_contact_number).tag.toString())
        }
    }

    /**
     * Top-level routes send date_type and ceo_id only, and do nothing when date_type is null or
     * blank.
     */
    private fun toCEOAddUserOrIncomeActivity(path: String, date_type: String?) {
        if (!date_type.isNullOrBlank()) {
            ARouter.getInstance().build(path)
                .withString("date_type", date_type)
                .withInt("ceo_id", ceo_id)
                .navigation()
        }
    }

    /**
     * Same as the top-level route, plus the province, city and district ids of the subordinate
     * region.
     */
    private fun nextToCEOAddUserOrIncomeActivity(path: String, date_type: String?) {
        if (!date_type.isNullOrBlank()) {
            ARouter.getInstance().build(path)
                .withString("date_type", date_type)
                .withInt("sheng_id", sheng_id)
                .withInt("shi_id", shi_id)
                .withInt("qu_id", qu_id)
                .withInt("ceo_id", ceo_id)
                .navigation()
        }
    }

    companion object {
        /**
         * Sets the mode, title and region ids directly on the new instance, so they are in place
         * before getLayoutId and initUI read them. The defaults give the top-level dashboard.
         */
        fun getInstance(isNextData: Boolean = false, title: String = "总裁", sheng_id: Int = 0, shi_id: Int = 0, qu_id: Int = 0): CEODataFragment {
            return CEODataFragment().apply {
                this.isNextData = isNextData
                this.title = title
                this.sheng_id = sheng_id
                this.shi_id = shi_id
                this.qu_id = qu_id
            }
        }
    }
}
