/*
 * Shows the personalized service screen, which has a fixed title and a back button that closes it.
 * It reuses the logout presenter and view contract, but no request is ever sent, so every contract
 * callback is left empty.
 */
package com.xf.activity.ui.mine

import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.mvp.contract.OutLoginContract
import com.xf.activity.mvp.presenter.OutLoginPresenter
import com.xf.activity.retrofit.BaseResponse

import kotlinx.android.synthetic.main.mine_activity_person_setting.*

/**
 * 个性化服务
 **/
class MSettingPersonServiceActivity : BaseActivity<OutLoginPresenter>(), OutLoginContract.View {


    override fun getLayoutId(): Int {
        return R.layout.mine_activity_person_setting

    }


    init {
        mPresenter = OutLoginPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        bar_title.text = "个性化服务"
    }


    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> {
                finish()
            }

        }
    }


    override fun startRequest() {

    }

    override fun showLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    override fun dismissLoading() {
    }

    override fun setResultData(data: BaseResponse<*>) {

    }

}
