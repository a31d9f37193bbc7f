/*
 * Shows the signed-in user's cooperation application as read-only details. The presenter is
 * created and attached at construction, and startRequest asks it for the status of SPUtils.uid.
 * The presenter reports back through showLoading, dismissLoading, showError and setResultData.
 * setResultData fills the shared text fields, then uses the application type to pick the teacher
 * or agent section. For the teacher type, the comma-separated linyu field becomes tags through
 * setTagDate.
 */
package com.xf.activity.ui.mine

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.ApplyStatusBean
import com.xf.activity.mvp.contract.ApplyStatusContract
import com.xf.activity.mvp.presenter.ApplyStatusPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.mine_activity_apply_status.*

class MCooperationApplyStatusActivity :BaseActivity<ApplyStatusPresenter>(), ApplyStatusContract.View {


    // Runs when the activity object is built, so the presenter is attached before any lifecycle
    // method of this activity runs.
    init {
        mPresenter = ApplyStatusPresenter()
        mPresenter?.attachView(this)
    }
    override fun initUI() {
        (findViewById<TextView>(R.id.bar_title) as TextView).setText(getString(R.string.m_cooperation_apply))
        // Gives the base class this screen's status view, which switches between loading, content,
        // empty and error states.
        mLayoutStatusView = multipleStatusView

    }

    override fun startRequest() {
        // The uid comes from SPUtils, and the answer arrives in setResultData or showError.
        mPresenter?.getApplyStatus(SPUtils.uid)

    }

    override fun getLayoutId(): Int {
      return R.layout.mine_activity_apply_status
    }

    override fun click(v: View) {
        when (v.getId()) {
            R.id.back -> this@MCooperationApplyStatusActivity.finish()
        }
    }

    override fun showLoading() {
        // The full-screen loading view appears only while isRefresh is set; otherwise the current
        // content stays visible during the request.
        if (isRefresh)
            multipleStatusView.showLoading()
    }

    override fun dismissLoading() {
        // Any finished request switches to the content view, including one that then fails through
        // showError.
        multipleStatusView.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // Both branches show the message as a toast; network failures get the no-network view and
        // all other codes get the generic error view.
        if (errorCode == ErrorStatus.NETWORK_ERROR)
            multipleStatusView?.showNoNetwork();
        else
            multipleStatusView?.showError();
    }

    override fun setResultData(data: BaseResponse<ApplyStatusBean>) {
        (findViewById<TextView>(R.id.name_text) as TextView).setText(data.data.truename)
        (findViewById<TextView>(R.id.city_text) as TextView).setText(data.data.city)
        (findViewById<TextView>(R.id.phone_text) as TextView).setText(data.data.tel)
        (findViewById<TextView>(R.id.email_text) as TextView).setText(data.data.email)
        (findViewById<TextView>(R.id.dg_text) as TextView).setText(data.data.dagang)
        (findViewById<TextView>(R.id.resume_text) as TextView).setText(data.data.content)
            // Only "1" and "2" are handled; any other type leaves both sections as the layout file
            // sets them.
            when (data.data.type) {
                "1" -> {
                    (findViewById<LinearLayout>(R.id.teacher_layout) as LinearLayout).visibility = View.VISIBLE
                    (findViewById<LinearLayout>(R.id.agent_layout) as LinearLayout).visibility = View.GONE
                    (findViewById<TagFlowLayout>(R.id.tag_flow) as TagFlowLayout).visibility=View.VISIBLE
                    // The split keeps inner empty pieces but drops trailing ones, e.g. "a,b,"
                    // gives ["a","b"] while "a,,b" gives ["a","","b"].
                    setTagDate( data.data.linyu!!.split(",").dropLastWhile { it.isEmpty() }.toTypedArray())
                }
                "2" -> {
                    (findViewById<LinearLayout>(R.id.teacher_layout) as LinearLayout).visibility = View.GONE
                    (findViewById<LinearLayout>(R.id.agent_layout) as LinearLayout).visibility = View.VISIBLE
                    (findViewById<TextView>(R.id.company_text) as TextView).setText(data.data.gongsi)
                    (findViewById<TextView>(R.id.good_text) as TextView).setText(data.data.linyu)
                    (findViewById<TextView>(R.id.position_text) as TextView).setText(data.data.position)
                }
            }
    }
    // Replaces the flow layout's adapter with one over the given array, so each call shows exactly
    // these tags.
    private fun setTagDate(mDatas: Array<String>) {
        (findViewById<TagFlowLayout>(R.id.tag_flow) as TagFlowLayout).adapter = object : TagAdapter<String>(mDatas) {
            override fun getView(parent: FlowLayout, position: Int, o: String): View {
                // Inflating against the flow layout with attachToRoot false gives the item its
                // layout params, and leaves adding the view to the flow layout.
                val tv = layoutInflater.inflate(R.layout.mine_activity_good_at_item,
                        findViewById<TagFlowLayout>(R.id.tag_flow), false) as View
                val tvTitle = tv.findViewById<View>(R.id.flag_text) as TextView
                tvTitle.setText(o)
                return tv
            }
        }
    }
}
