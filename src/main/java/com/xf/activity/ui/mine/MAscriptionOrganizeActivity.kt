/*
 * Shows the organization the current user belongs to and lets them leave it. The presenter is
 * created and attached in the initializer, and startRequest asks it for the organization using the
 * stored uid. The presenter answers through setResultData, which fills in the avatar, nickname and
 * join time. The exit button opens a confirm dialog; confirming sends outOrganize, and
 * setOutResultData then calls UtilHelper.sendLogin, shows the server message and closes the
 * screen. Loading, content, error and no-network states all go through the MultipleStatusView in
 * the layout.
 */
package com.xf.activity.ui.mine

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.classic.common.MultipleStatusView
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.TeamManagerBean
import com.xf.activity.mvp.contract.OrganizeContract
import com.xf.activity.mvp.presenter.OrganizePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper

/**
 * 归属组织
 */
class MAscriptionOrganizeActivity : BaseActivity<OrganizePresenter>(), OrganizeContract.View {
    override fun getLayoutId(): Int = R.layout.mine_activity_active_manager_organize

    /**
     * Creating and attaching the presenter here means mPresenter is already non-null from
     * construction, before startRequest or click can use it.
     */
    init {
        mPresenter = OrganizePresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        val title = findViewById<TextView>(R.id.bar_title)
        title.text = "归属组织"
        mLayoutStatusView = findViewById(R.id.multipleStatusView)
    }

    override fun startRequest() {
        mPresenter?.getOrganize(SPUtils.getUid())
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.out_button ->
                UtilHelper.delDialog(this@MAscriptionOrganizeActivity, "温馨提示", "您是否确认退出该组织吗？", "再想想", "确认", object : UtilHelper.DialogClickListener {
                    override fun confirm() {
                        mPresenter?.outOrganize(SPUtils.getUid())
                    }
                })

            R.id.back -> finish()
        }
    }

    override fun showLoading() {
        // The full-screen loading page appears only when isRefresh is set; otherwise the current
        // content stays visible while the request runs.
        if (isRefresh) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
        }
    }

    override fun dismissLoading() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // Either way the message is toasted first; a network failure then shows the no-network
        // page and any other code shows the generic error page.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showNoNetwork()
        } else {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
        }
    }

    override fun setResultData(data: BaseResponse<TeamManagerBean>) {
        val img = data.data.img
        // The avatar loads only when img is non-null, so a missing image leaves the layout's
        // default; nickname and time are set regardless.
        if (img != null) {
            GlideHelper.load(MyApplication.getContext(), img, findViewById<ImageView>(R.id.iv_head), GlideHelper.TYPE_CIRCLE)
        }
        val name = findViewById<TextView>(R.id.name_text)
        name.text = data.data.nickname
        val time = findViewById<TextView>(R.id.time_text)
        time.text = "加入时间：" + data.data.time
    }


    override fun setOutResultData(data: BaseResponse<Any>) {
        // Runs before finish while this activity is still usable as the context, and the screen
        // closes after any successful exit response.
        UtilHelper.sendLogin(this@MAscriptionOrganizeActivity)
        ToastUtils.showCustomToast(data.message)
        finish()
    }
}
