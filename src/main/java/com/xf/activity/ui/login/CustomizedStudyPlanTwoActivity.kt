/*
 * Serves both steps of a study-plan picker, because the same class is opened first with planStep
 * STUDY_DIRECTION and then again with STUDY_INTEREST, carrying the saved ids and fromType along.
 * startRequest asks the presenter for labels, and onLabelTopResult shows them in a three-column
 * grid through StudyPlanAdapter. btn_next sends the adapter's selection to addLabel. In
 * addLabelSuccess, the direction step opens the interest step, while the interest step posts
 * FinishActivityEvent for both plan activity class names and then leaves. Registration on EventBus
 * happens in initUI and is undone in onDestroy.
 */
package com.xf.activity.ui.login

import android.graphics.Rect
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.LabelTopBean
import com.xf.activity.bean.event.FinishActivityEvent
import com.xf.activity.mvp.contract.CustomizedStudyPlanContract
import com.xf.activity.mvp.presenter.CustomizedStudyPlanPresenter
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.StudyPlanAdapter
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils

import kotlinx.android.synthetic.main.activity_customized_study_plan_one.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 自定义学习计划页面
 */
@Route(path = "/com/CustomizedStudyPlanTwoActivity")
class CustomizedStudyPlanTwoActivity : BaseActivity<CustomizedStudyPlanPresenter>(),
        CustomizedStudyPlanContract.View {

    /**
     * Defaults to STUDY_DIRECTION (2); addLabelSuccess passes STUDY_INTEREST (3) as the "planStep"
     * extra when it opens the second step.
     */
    @JvmField
    var planStep = STUDY_DIRECTION

    /**
     * Empty on the direction step; on the interest step it holds the ids saved by the previous
     * step and is passed to getLabelIndex.
     */
    @JvmField
    var ids = ""

    //1表学习计划首次进入
    @JvmField
    var fromType = CustomizedStudyPlanOneActivity.LOGIN_TYPE

    /**
     * Set only when a non-empty label list arrives, so null means nothing has loaded yet;
     * tv_reload relies on that.
     */
    private var studyPlanAdapter: StudyPlanAdapter? = null

    /**
     * Creates and attaches the presenter at construction, so it exists before initUI or
     * startRequest run.
     */
    init {
        mPresenter = CustomizedStudyPlanPresenter()
        mPresenter!!.attachView(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishActivityEvent(it: FinishActivityEvent) {
        // Every registered instance of this class gets the event and only those matching the class
        // name close, so one post closes both stacked steps.
        if (it.className == this.javaClass.simpleName) finish()
    }

    override fun initUI() {
        EventBus.getDefault().register(this)
        bar_title.setText(R.string.l_customized_study_plan)
        bar_submit.setText(R.string.l_skip)
        bar_submit.setTextColor(ContextCompat.getColor(mActivity!!, R.color.c_757575))
        // The skip action is offered only in the first-run flow that starts from login.
        ViewUtils.visibility(bar_submit, fromType == CustomizedStudyPlanOneActivity.LOGIN_TYPE)

        tv_select_number_limit.visibility = View.VISIBLE
        ll_job.visibility = View.GONE
        // Only the interest step changes the button text: start learning on first run, confirm
        // when editing; the direction step keeps the layout's text.
        if (planStep == STUDY_INTEREST) {
            tv_customize_study_plan_step.setText(R.string.l_study_interest)
            if (fromType == CustomizedStudyPlanOneActivity.LOGIN_TYPE) {
                btn_next.setText(R.string.l_study_start)
            } else {
                btn_next.setText(R.string.ensure)
            }
        } else {
            tv_customize_study_plan_step.setText(R.string.l_study_direction)

        }

        rv_learn_direction.visibility = View.VISIBLE
        rv_learn_direction.layoutManager = GridLayoutManager(mActivity, 3)

        // Gives each grid cell 16dp of spacing on the right and bottom.
        rv_learn_direction.addItemDecoration(
                object : RecyclerView.ItemDecoration() {

                    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                        super.getItemOffsets(outRect, itemPosition, parent)
                        outRect.right = UtilHelper.dip2px(mActivity, 16f)
                        outRect.bottom = UtilHelper.dip2px(mActivity, 16f)
                    }
                })

    }

    override fun onLabelTopResult(result: ArrayList<LabelTopBean>?) {
        // A null or empty list shows the empty state and leaves studyPlanAdapter null, so
        // tv_reload can still refetch.
        if (result == null || result.isEmpty()) {
            multipleStatusView?.showEmpty()
        } else {
            studyPlanAdapter = StudyPlanAdapter(R.layout.login_study_plan_tag_item, result,
                    btn_next)
            rv_learn_direction.adapter = studyPlanAdapter
            //修改时，标记已选过的标签
            result.forEach {
                if (it.selected) studyPlanAdapter!!.setSelectTags(it.id, true)
            }
        }

    }

    //添加/修改标签后
    override fun addLabelSuccess(ids: String) {
        // On the direction step, this opens a second instance for the interest step with the
        // returned ids and the same fromType, while this instance stays open underneath.
        if (planStep == STUDY_DIRECTION) {
            mARouter.build("/com/CustomizedStudyPlanTwoActivity")
                    .withInt("planStep", STUDY_INTEREST)
                    .withString("ids", ids)
                    .withInt("fromType", fromType)
                    .navigation()
        } else {
            // On the interest step, this closes both steps, goes to the main screen in the login
            // flow or shows a toast otherwise, and also finishes itself directly.
            EventBus.getDefault().post(FinishActivityEvent(CustomizedStudyPlanTwoActivity::class.java.simpleName))
            EventBus.getDefault().post(FinishActivityEvent(CustomizedStudyPlanOneActivity::class.java.simpleName))
            if (fromType == CustomizedStudyPlanOneActivity.LOGIN_TYPE) {
                mARouter.build("/com/MainActivity").navigation()
            } else {
                ToastUtils.showCustomToast(mActivity!!.getString(R.string.save_success))
            }
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_customized_study_plan_one
    }

    override fun showLoading() {
        multipleStatusView?.showLoading()
    }

    override fun dismissLoading() {
        // Returns to content and shows the grid views again, in case a state view replaced them.
        multipleStatusView?.showContent()
        tv_select_number_limit.visibility = View.VISIBLE
        ll_job.visibility = View.GONE
        rv_learn_direction.visibility = View.VISIBLE
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // The message is always toasted; only a network error switches to the no-network state,
        // and any other code shows the generic error state.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    override fun startRequest() {
        //获取顶级标签列表，加载失败后可点击tv_reload重新获取
        mPresenter?.getLabelIndex(ids)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> finish()
            R.id.btn_next -> {
                // The selection is saved together with this step's constant, 3 for interest or 2
                // for direction.
                if (planStep == STUDY_INTEREST)
                    mPresenter?.addLabel(studyPlanAdapter!!.getSelectTagsStr(), STUDY_INTEREST)
                else mPresenter?.addLabel(studyPlanAdapter!!.getSelectTagsStr(), STUDY_DIRECTION)
            }
            R.id.bar_submit -> {
                // Skip works only in the login flow and leaves the same way as finishing the
                // interest step, but without saving anything.
                if (fromType == CustomizedStudyPlanOneActivity.LOGIN_TYPE) {
                    EventBus.getDefault().post(FinishActivityEvent(CustomizedStudyPlanTwoActivity::class.java.simpleName))
                    EventBus.getDefault().post(FinishActivityEvent(CustomizedStudyPlanOneActivity::class.java.simpleName))
                    mARouter.build("/com/MainActivity").navigation()
                    finish()
                }
            }
            // Reload refetches only while no list has loaded, that is while studyPlanAdapter is
            // still null.
            R.id.tv_reload ->
                if (studyPlanAdapter == null) startRequest()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        const val STUDY_DIRECTION = 2
        const val STUDY_INTEREST = 3
    }

}
