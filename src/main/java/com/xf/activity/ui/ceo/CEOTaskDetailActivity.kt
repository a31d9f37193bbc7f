/*
 * Shows one CEO task's details and lets the user retry loading them. The init block creates a
 * CeoTaskDetailPresenter and attaches this activity before any lifecycle callback runs.
 * startRequest then asks for the detail of task_id. setTaskDetail fills the screen, and the
 * loading and error methods switch multipleStatusView between loading, content, error and
 * no-network states. task_id and isMyTask arrive as intent extras copied in by the matching
 * Autowired class.
 */
package com.xf.activity.ui.ceo

import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.CEOTaskDetailBean
import com.xf.activity.mvp.contract.CeoTaskDetailContract
import com.xf.activity.mvp.presenter.CeoTaskDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.util.ClickUtil
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.TvUtils
import com.xf.activity.util.URLDecoderUtil
import com.xf.activity.util.ViewUtils
import kotlinx.android.synthetic.main.ceo_mine_task_detail.*

class CEOTaskDetailActivity : BaseActivity<CeoTaskDetailPresenter>(), CeoTaskDetailContract.View, View.OnClickListener{
    override fun click(v: View) {
    }

    // Stays 0 when the intent has no task_id extra. @JvmField exposes it as a plain field so the
    // injector can assign it directly.
    @JvmField var task_id : Int = 0
    // When true, setTaskDetail hides desc_text1 and name_text.
    @JvmField var isMyTask : Boolean = false
    init {
        mPresenter = CeoTaskDetailPresenter()
        mPresenter?.attachView(this)
    }
    override fun getLayoutId(): Int = R.layout.ceo_mine_task_detail

    override fun initUI() {
        initDefaultTitle(getString(R.string.ceo_task_detail))
        ClickUtil.clickViews(this, findViewById(R.id.multipleStatusView))
    }

    override fun startRequest() {
        mPresenter?.getTaskDetail(task_id)
    }

    // Fills the shared text first, then the counters chosen by type, then the status chosen by
    // state.
    override fun setTaskDetail(data: BaseResponse<CEOTaskDetailBean>) {
        ViewUtils.setText(findViewById(R.id.name_text), data.data?.real_name)
                .setText(findViewById(R.id.time_text), data.data?.times)
                .setText(findViewById(R.id.explain_text), URLDecoderUtil.decode(data.data.word))
                .setText(findViewById(R.id.desc_text), data.data?.type_name)
                .visibility(!isMyTask, findViewById(R.id.desc_text1), findViewById(R.id.name_text))

        // Type 1 shows the people count, place times and finished place times. For any other type,
        // or when data.data is null, neither branch runs and the layout's own text remains.
        when(data.data?.type){
            1 ->{
                ViewUtils.setText(findViewById(R.id.number_text), data.data?.people_number.toString())
                        .setText(findViewById(R.id.scene_text), data.data?.place_times.toString())
                        .setText(findViewById(R.id.finish_text), data.data?.finish_place_times.toString())
                        .setText(findViewById(R.id.rate_text), "${data.data?.per_cent}%")
            }
            // Types 2 and 3 relabel desc_text3 and desc_text6 and hide desc_text4 with scene_text.
            // The number and finish fields then show task counts instead of place counts.
            2,3 ->{
                ViewUtils.setText(findViewById(R.id.desc_text3), "任务量")
                        .setText(findViewById(R.id.desc_text6), "已完成")
                        .setText(findViewById(R.id.number_text), data.data?.task_number.toString())
                        .visibility(false, findViewById(R.id.desc_text4), findViewById(R.id.scene_text))
                        .setText(findViewById(R.id.rate_text), "${data.data?.per_cent}%")
                        .setText(findViewById(R.id.finish_text), data.data?.finish_task_number.toString())
            }
        }
        // State 1 shows the success icon and a c_33-colored label, and state 3 shows the failure
        // icon and text. Any other state, including a null one, hides both status views.
        when(data.data?.state){
            1 ->{
                ViewUtils.setImageSrc(findViewById(R.id.status_img), R.mipmap.icon_task_success)
                TvUtils.create().addSsbColor("任务完成", resources.getColor(R.color.c_33)).showIn(findViewById(R.id.status_text))
            }
            3 ->{
                ViewUtils.setImageSrc(findViewById(R.id.status_img), R.mipmap.icon_task_failure)
                        .setText(findViewById(R.id.status_text), "任务失败")
            }
            else -> ViewUtils.visibility(false, findViewById(R.id.status_img), findViewById(R.id.status_text))
        }
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.tv_error_btn ->{
                // Retries with the same task_id only when multipleStatusView is absent or its
                // status is not 0.
                if (multipleStatusView == null || multipleStatusView.getViewStatus() != 0) {
                    mPresenter?.getTaskDetail(task_id)
                }
            }
        }
    }

    override fun showLoading() {
        multipleStatusView.showLoading()
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    // The toast appears for every error. NETWORK_ERROR then picks the no-network screen, and any
    // other code shows the generic error screen.
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

}
