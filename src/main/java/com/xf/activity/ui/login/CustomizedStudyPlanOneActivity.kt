/*
 * Shows the first study-plan step. The presenter loads top labels, and each one becomes a
 * selectable TextView in ll_job whose tag is the label id. Tapping a tag stores that id in
 * label_ids and repaints every tag, so only the matching one looks selected. btn_next sends the id
 * through addLabel, and on success the screen routes to the second step with the returned ids and
 * fromType. fromType controls whether skip and the back key work. EventBus registration in initUI
 * and unregistration in onDestroy let a FinishActivityEvent naming this class close the screen.
 */
package com.xf.activity.ui.login

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.support.v4.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.LabelTopBean
import com.xf.activity.bean.event.FinishActivityEvent
import com.xf.activity.mvp.contract.CustomizedStudyPlanContract
import com.xf.activity.mvp.presenter.CustomizedStudyPlanPresenter
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.util.ClickUtil
import com.xf.activity.util.LogUtil
import com.xf.activity.util.ShapeUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils

import kotlinx.android.synthetic.main.activity_customized_study_plan_one.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/com/CustomizedStudyPlanOneActivity")
class CustomizedStudyPlanOneActivity :
    BaseActivity<CustomizedStudyPlanPresenter>(),
    CustomizedStudyPlanContract.View, View.OnClickListener {

    companion object {
        /**
         * A fromType of this value shows the skip button, hides the back button and swallows the
         * back key.
         */
        const val LOGIN_TYPE = 1
        const val SETTING_TYPE = 2
        const val FROM_TYPE = "fromType"
    }

    /**
     * Holds the last label list; click walks it by index, so its order must match the child order
     * of ll_job.
     */
    private var result: ArrayList<LabelTopBean>? = null

    /**
     * Stays null until a tag is tapped or a preselected label arrives; btn_next sends nothing
     * while it is null or blank.
     */
    private var label_ids: String? = null

    // filled from the intent extra "fromType" by the ARouter syringe
    @JvmField
    var fromType = LOGIN_TYPE

    /**
     * Runs at construction, so the presenter is attached before startRequest or click can use it.
     */
    init {
        mPresenter = CustomizedStudyPlanPresenter()
        mPresenter!!.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_customized_study_plan_one
    }

    override fun startRequest() {
        mPresenter?.getLabelTop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    fun finishActivityEvent(it: FinishActivityEvent) {
        // Compares simple class names, so only an event carrying "CustomizedStudyPlanOneActivity"
        // closes this screen.
        if (it.className == this.javaClass.simpleName) {
            finish()
        }
    }

    override fun initUI() {
        // Paired with unregister in onDestroy so the bus drops this activity when it is destroyed.
        EventBus.getDefault().register(this)
        bar_title.setText(R.string.l_customized_study_plan)
        bar_submit.setText(R.string.l_skip)
        bar_submit.setTextColor(ContextCompat.getColor(mActivity!!, R.color.c_757575))
        // Login entry shows skip and hides back; any other fromType does the reverse.
        ViewUtils.visibility(bar_submit, fromType == LOGIN_TYPE)
            .visibility(back_button, fromType != LOGIN_TYPE)
        ClickUtil.clickViews(this, multipleStatusView)
    }

    override fun onClick(v: View?) {
        click(v!!)
    }

    override fun click(v: View) {
        // Label tags carry an Int id, so an Int tag means a label was tapped; any other view is
        // dispatched by its id.
        if (v.getTag() is Int) {
            if (!result.isNullOrEmpty()) {
                // For example, with ids 3, 7 and 9 and a tapped tag of 7, child 1 turns selected
                // and white, while children 0 and 2 turn unselected and c_33.
                for (i in result!!.indices) {
                    val id = result!![i].id
                    if (v.getTag() is Int && id == v.getTag()) {     //Tag存的是int类型
                        label_ids = v.getTag().toString()
                        ll_job.getChildAt(i).isSelected = true
                        (ll_job.getChildAt(i) as TextView).setTextColor(
                            ContextCompat.getColor(
                                mActivity!!,
                                R.color.white
                            )
                        )
                    } else {
                        ll_job.getChildAt(i).isSelected = false
                        (ll_job.getChildAt(i) as TextView).setTextColor(
                            ContextCompat.getColor(
                                mActivity!!,
                                R.color.c_33
                            )
                        )
                    }
                }
            }
            btn_next.setEnabled(true)
        } else {
            when (v.id) {
                R.id.onclick_retry -> {
                    // Reloads only when no tags are shown, so retry does nothing once a list is
                    // displayed.
                    if (ll_job.childCount == 0) {
                        startRequest()
                    }
                }
                R.id.back_button -> {
                    finish()
                }
                R.id.bar_submit -> {   //跳过引导
                    // Skipping goes to the main screen only in the login flow, where the button is
                    // visible.
                    if (fromType == LOGIN_TYPE) {
                        mARouter.build("/com/MainActivity").navigation()
                        finish()
                    }
                }
                R.id.btn_next -> {   //下一步
                    // Sends the chosen id with the fixed second argument 1; the reply arrives in
                    // addLabelSuccess.
                    if (!label_ids.isNullOrBlank()) {
                        mPresenter?.addLabel(label_ids!!, 1)
                    }
                }

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    @SuppressLint("InflateParams")
    override fun onLabelTopResult(result: ArrayList<LabelTopBean>?) {
        this.result = result
        // A null or empty list hides the container but leaves any existing children in place.
        if (result.isNullOrEmpty()) {
            ll_job.visibility = View.GONE
        } else {
            // Clearing first stops a reload from appending a second copy of every tag.
            ll_job.removeAllViews()  //加载之前先清空一下ll_job中的子view
            for (bean in result) {
                val tv_tag = LayoutInflater.from(mActivity).inflate(R.layout.login_study_plan_job_item, ll_job, false) as TextView
                tv_tag.text = bean.name
                tv_tag.isSelected = bean.selected
                tv_tag.setBackgroundResource(R.drawable.login_study_plan_tag_selector)
                // click matches this tag against the ids in result.
                tv_tag.tag = bean.id
                // A label the server marks as selected presets label_ids and enables next; if
                // several are marked, the last one wins.
                if (bean.selected) {
                    label_ids = bean.id.toString()
                    tv_tag.setTextColor(ContextCompat.getColor(mActivity!!, R.color.white))
                    btn_next.setEnabled(true)
                }
                tv_tag.setOnClickListener(this)
                ll_job.addView(tv_tag)
            }

            ll_job.visibility = View.VISIBLE

        }
    }

    /**
     * Routes to the direction step with the ids returned by the presenter and forwards fromType.
     */
    override fun addLabelSuccess(ids: String) {
        mARouter.build("/com/CustomizedStudyPlanTwoActivity")
            .withInt("planStep", CustomizedStudyPlanTwoActivity.STUDY_DIRECTION)
            .withString("ids", ids)
            .withInt("fromType", fromType)
            .navigation()
    }

    override fun showLoading() {
        multipleStatusView?.showLoading()
    }

    override fun dismissLoading() {
        // Whenever loading ends, it shows content and also hides tv_select_number_limit and
        // rv_learn_direction.
        multipleStatusView?.showContent()
        tv_select_number_limit.visibility = View.GONE
        rv_learn_direction.visibility  = View.GONE

    }

    override fun showError(errorMsg: String, errorCode: Int) {
        // The toast always appears; the status view then picks the no-network state for
        // NETWORK_ERROR and the generic error state for any other code.
        ToastUtils.showCustomToast(errorMsg)
        if (errorCode == ErrorStatus.NETWORK_ERROR)
            multipleStatusView?.showNoNetwork()
        else
            multipleStatusView?.showError()
    }

    @SuppressLint("SetTextI18n")
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Resets the divider on every focus gain, converting 24dp to pixels for the current
        // density.
        if (hasFocus) {
            ShapeUtils.setLinearLayoutDivider(ll_job, UtilHelper.dip2px(this, 24f))
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // In the login flow, back is only logged and consumed by returning true; other keys and
        // other fromTypes get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (fromType == LOGIN_TYPE)) {
            //fromType==1,说明是初始化流程，返回键无响应
            LogUtil.i("onKeyDownC",keyCode.toString()+"\t"+fromType.toString())
        } else {
            return super.onKeyDown(keyCode, event)
        }
        return true
    }
}
