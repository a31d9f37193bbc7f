/*
 * Shows the user's customized study plan: a header with study duration, day count and reminder
 * time above a paged course list loaded through the presenter's getCustomizedDetail with a page
 * size of "10". Loads start from startRequest, getPagedData, a one-shot stored flag in onStart, or
 * a SCustomizedRefreshEvent. setResultData fills the header, stores the plan state and either
 * rebuilds the list or appends to it. The stored fields remind_type, remind_cid, finish_type,
 * finalData and currentPosition are then read by the dialog callbacks in showDialog and
 * onBackPressed. Cancelling the plan runs through cancelCustomized and setCancelResultData.
 */
package com.xf.activity.ui.study

import android.app.Dialog
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import com.xf.activity.R
import com.xf.activity.annotation.AnnotationHelper
import com.xf.activity.annotation.BindView
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.CustomizedBean
import com.xf.activity.bean.event.SCustomizedRefreshEvent
import com.xf.activity.mvp.contract.PersonCustomizedContract
import com.xf.activity.mvp.presenter.PersonCustomizedPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.study.adapter.CustomizedAdapter
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.CustomProgressDialog
import com.xf.activity.view.DialogList
import kotlinx.android.synthetic.main.study_activity_customized.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.widget.TextView

/**
 * @FileName: com.xf.activity.ui.study.SCustomizedActivity.kt
 * @Description: 个人定制
 *
 */
class SCustomizedActivity : BaseActivity<PersonCustomizedPresenter>(), PersonCustomizedContract.View {


    //安排时间
    @BindView(id = R.id.long_time_text)
    private var long_time_text: TextView? = null

    //安排天数
    @BindView(id = R.id.day_text)
    private var day_text: TextView? = null

    /**
     * Kept as strings only to forward them to SDrawPlanActivity; they stay null until the first
     * result arrives.
     */
    private var study_hour: String? = null
    private var study_minute: String? = null

    //提醒时间
    @BindView(id = R.id.remind_time_text)
    private var remind_time_text: TextView? = null

    //计划结束状态及提示语
    private var finish_type: String? = null
    private var finish_word: String? = null
    /**
     * Comes from the intent extra; when true, leaving this screen first opens MainActivity.
     */
    private var isBackMain: Boolean = false

    /**
     * Both are overwritten on every result; showDialog's confirm picks a payment route by
     * remind_type, and remind_cid is sent only when remind_type is 3.
     */
    private var remind_cid: String = ""
    private var remind_type: Int? = -1

    //折扣
    private var discount: Int? = 0

    /**
     * Recreated on every first-page result by setData; later pages only notify it.
     */
    private var mCustomizedAdapter: CustomizedAdapter? = null

    /**
     * Set by the item click listener and read by the discount dialog's cancel branch as an index
     * into finalData.
     */
    private var currentPosition = -1        //当前点击的位置

    //定制内容
    private var mData: ArrayList<CustomizedBean.Courselist> = arrayListOf()

    //刷新之后的数据
    private var finalData: ArrayList<CustomizedBean.Courselist> = arrayListOf()

    /**
     * The presenter is created and attached during construction, so it exists before initUI or any
     * request method runs.
     */
    init {
        mPresenter = PersonCustomizedPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        intent?.let {
            isBackMain = it.getBooleanExtra("isBackMain", false)
        }

        // Paired with unregister in onDestroy; without registration refreshEvent is never
        // delivered.
        EventBus.getDefault().register(this)

        bar_title.text = "个人定制"

        bar_submit.text = "取消计划"

        bar_submit.visibility = View.GONE

        bar_under_line.visibility = View.GONE

        // The header is inflated without a parent, and initBindView then fills the @BindView
        // fields from it, so long_time_text, day_text and remind_time_text stay null until this
        // point.
        header = layoutInflater.inflate(R.layout.study_activity_customized_header, null)
        AnnotationHelper.initBindView(this, header!!)

        mLayoutStatusView = multipleStatusView

        refreshLayout = mRefreshLayout

    }

    //刷新页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(it: SCustomizedRefreshEvent) {
        // Only events with isRefresh true restart from page 1.
        if (it.isRefresh) {
            page = 1
            startRequest()
        }
    }

    override fun onStart() {
        super.onStart()
        // One-shot flag: it is reset to "false" before reloading, so each time the flag is set to
        // "true" it triggers exactly one reload.
        if (getData("f_customized") == "true") {
            saveData("f_customized", "false")
            page = 1
            mPresenter?.getCustomizedDetail(SPUtils.getUid(), page, "10")
        }
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getCustomizedDetail(SPUtils.getUid(), page, "10")
    }

    override fun startRequest() {
        mPresenter?.getCustomizedDetail(SPUtils.getUid(), page, "10")
    }

    override fun click(v: View) {
        when (v.id) {
            // With no courses loaded only a toast appears. Otherwise the dialog's cancel button,
            // matched by its label in showDialog, is the one that sends the cancel request.
            R.id.bar_submit -> {
                //取消计划，弹出对话框
                if (mData.isEmpty()) {
                    ToastUtils.showCustomToast("您还没有定制计划")
                } else {
                    showDialog("您确定要取消所以的定制计划吗？取消之后将不再提醒您学习", 1, "取消计划", "保留计划")
                }
            }
            R.id.back -> onBackPressed()
            R.id.adjustment_plan -> {
                // Sends the current plan values to the planning screen; remind_time_text must
                // already be bound by initUI or the !! throws.
                mARouter.build("/com/SDrawPlanActivity")
                        .withString("type", "2")
                        .withString("study_hour", study_hour)
                        .withString("study_minute", study_minute)
                        .withString("remind_time", remind_time_text!!.text.toString())
                        .navigation()
            }
            // Flag "2" here and "1" on the next line open the same screen in two modes.
            R.id.adjustment_course -> mARouter.build("/com/SAddCourseNewActivity").withString("flag", "2").navigation()
            R.id.add_course -> mARouter.build("/com/SAddCourseNewActivity").withString("flag", "1").navigation()
        }
    }

    override fun showLoading() {
        //如果是刷新
        if (isRefresh) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        // Both are cleared because either kind of loading indicator may be showing.
        multipleStatusView?.showContent()
        CustomProgressDialog.stopLoading()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        CustomProgressDialog.stopLoading()
        // Network failures get their own status view; every other error code shows the generic
        // error view.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    override fun setResultData(data: BaseResponse<CustomizedBean>) {
        // With study_hour 0 only minutes are shown, e.g. 0 and 45 gives "45分"; otherwise both
        // parts are shown, e.g. 1 and 30 gives "1时30分".
        if (data.data.study_hour == 0) {
            TvUtils.create()
                    .addSsbBold(data.data.study_minute.toString(), UtilHelper.getColor(mActivity, R.color.color_333333))
                    .addSsbSize("分", 32)
                    .showIn(long_time_text)
        } else {
            TvUtils.create()
                    .addSsbBold(data.data.study_hour.toString(), UtilHelper.getColor(mActivity, R.color.color_333333))
                    .addSsbSize("时", 32)
                    .addSsbBold(data.data.study_minute.toString(), UtilHelper.getColor(mActivity, R.color.color_333333))
                    .addSsbSize("分", 32)
                    .showIn(long_time_text)
        }

        TvUtils.create()
                .addSsbBold(data.data.study_days.toString(), UtilHelper.getColor(mActivity, R.color.color_333333))
                .addSsbSize("天", 32)
                .showIn(day_text)
        
        remind_time_text?.text = data.data.remind_time

        study_hour = data.data.study_hour.toString()
        study_minute = data.data.study_minute.toString()

        finish_type = data.data.finish_type
        finish_word = data.data.finish_word
        remind_type = data.data.remind_type     // 1 不提醒
        discount = data.data.discount
        remind_cid = data.data.remind_cid.toString()

        // Throws if the response has no course list.
        mData = data.data.courselist!!

        // Page 1 replaces finalData, rebuilds the adapter and shows the cancel button only when
        // courses exist. Later pages append, and an empty page, e.g. page 3 returning 0 items,
        // calls loadFinish to stop paging.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            //没有数据
            if (finalData.isEmpty()) {
                multipleStatusView?.showEmpty()
            }

            ViewUtils.visibility(bar_submit, !finalData.isEmpty())
        } else {
            //加载更多
            if (mData.size > 0) {
                finalData.addAll(mData)
            } else {
                loadFinish()
            }
            mCustomizedAdapter?.notifyDataSetChanged()
        }

        // One-shot flag: a payment prompt with remind_word appears unless remind_type is 1, and
        // the flag is cleared in both cases.
        if (getData("r_customized") == "true") {
            if (remind_type == null || remind_type != 1) {
                showDialog(data.data.remind_word.toString(), 1, "稍后付款", "去付费")
            }
            saveData("r_customized", "false")
        }
    }

    /**
     * Setting finish_type to "1" stops onBackPressed from showing the finished-plan dialog;
     * finalData itself is left as it was.
     */
    override fun setCancelResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        mLayoutStatusView?.showEmpty()
        finish_type = "1"
        bar_submit.visibility = View.INVISIBLE
    }

    /**
     * The adapter wraps the finalData list itself, so appends from later pages appear after
     * notifyDataSetChanged.
     */
    private fun setData(data: java.util.ArrayList<CustomizedBean.Courselist>) {
        val manager = LinearLayoutManager(this)
        common_recycler.layoutManager = manager
        mCustomizedAdapter = CustomizedAdapter(R.layout.study_activity_customized_item, data)
        common_recycler.adapter = mCustomizedAdapter
        mCustomizedAdapter?.notifyDataSetChanged()

        // The same header view is reused across rebuilt adapters, and a view can have only one
        // parent, so it is detached from the old one before being added again.
        if (header != null && header?.parent != null && header?.parent is ViewGroup) {
            (header?.parent as ViewGroup).removeView(header)
        }
        mCustomizedAdapter?.addHeaderView(header)

        mCustomizedAdapter?.setOnItemChildClickListener { _, view, position ->
            currentPosition = position
            when (view.id) {
                R.id.continue_text -> {
                    // Type "3" shows a payment prompt with box_word, "2" shows the two-option
                    // discount dialog, and any other value opens the video detail at
                    // course_position.
                    when (finalData[position].lind_type) {
                        "3" -> {
                            showDialog(finalData[position].box_word.toString(), 1, "稍后付款", "去付费")
                        }
                        "2" -> {
                            showDialog(finalData[position].color_word.toString(), 2, "单节付费", "一起付费（${finalData[position].color_word}）")
                        }
                        else -> {
                            IntentUtil.toVideoDetail(finalData[position].courseid.toString(), finalData[position].course_position)
                        }
                    }
                }
            }
        }
    }

    /**
     * Flag 1 uses the single-choice dialog and any other flag uses the discount dialog. In flag 1,
     * confirm routes by remind_type: 2 pays with type "1", 3 pays with type "2" and remind_cid,
     * and other values only dismiss. Cancel acts by its label, so labels such as "稍后付款" only
     * dismiss.
     */
    private fun showDialog(content: String, flag: Int, cancelText: String, ensure: String) {
        when (flag) {
            1 -> {
                DialogList.showCustomizedDialog(this, "", content, cancelText, ensure, object : DialogList.DialogClickListener {
                    override fun confirm(dialog: Dialog?) {
                        dialog?.dismiss()
                        when (remind_type) {
                            2 -> mARouter.build("/com/CoursePayActivity").withString("type", "1").navigation()
                            3 -> {
                                mARouter.build("/com/CoursePayActivity").withString("type", "2").withString("cid", remind_cid).navigation()
                            }
                        }
                    }

                    override fun cancel(dialog: Dialog?) {
                        dialog?.dismiss()
                        when (cancelText) {
                            "取消计划" -> {
                                CustomProgressDialog.showLoading(mActivity, "正在取消计划。。。")
                                // Keeps showLoading from replacing the whole screen while the
                                // cancel request runs.
                                isRefresh = false
                                mPresenter?.cancelCustomized(SPUtils.getUid())
                            }
                            "稍后再学" -> {
                                if (isBackMain) {
                                    mARouter.build("/com/MainActivity").navigation()
                                }
                                finish()
                            }
                        }
                    }
                })
            }
            else -> {
                // Confirm pays with type "1". Cancel pays for only the clicked course, taken from
                // finalData at currentPosition.
                DialogList.showMoreCustomizedDialog(this, 1, "优惠提醒", content, cancelText, ensure, object : DialogList.DialogClickListener {
                    override fun confirm(dialog: Dialog?) {
                        dialog?.dismiss()
                        mARouter.build("/com/CoursePayActivity").withString("type", "1").navigation()
                    }

                    override fun cancel(dialog: Dialog?) {
                        dialog?.dismiss()
                        mARouter.build("/com/CoursePayActivity")
                                .withString("type", "2")
                                .withString("cid", finalData[currentPosition].courseid.toString())
                                .navigation()
                    }
                })
            }
        }

    }

    /**
     * When finish_type is "2" a dialog appears whose "稍后再学" button leaves the screen; in every
     * other state back leaves at once.
     */
    override fun onBackPressed() {
        //返回 弹出对话窗
        if (finish_type != null && finish_type == "2") {
            //计划执行完
            showDialog(finish_word.toString(), 1, "稍后再学", "继续学习")
        } else {
            if (isBackMain) {
                mARouter.build("/com/MainActivity").navigation()
            }
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int = R.layout.study_activity_customized
}
