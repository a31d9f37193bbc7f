/*
 * Shows the withdrawal explanation texts. startRequest asks WithdrawalRecordPresenter for the
 * notice of the stored uid, and setNoticeResultData writes its person, company and payTaxWord
 * fields into three text views. A MultipleStatusView shows loading, content and error states while
 * the request runs.
 */
package com.xf.activity.ui.mine

import android.view.View
import android.widget.TextView

import com.classic.common.MultipleStatusView
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.WithdrawalNoticeBean
import com.xf.activity.bean.WithdrawalRecordBean
import com.xf.activity.mvp.contract.WithdrawalRecordContract
import com.xf.activity.mvp.presenter.WithdrawalRecordPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils

import java.util.ArrayList

class MWithdrawalNoticeActivity : BaseActivity<WithdrawalRecordPresenter>(), WithdrawalRecordContract.View{

    /**
     * The presenter is attached in the initializer, so startRequest can use it as soon as the base
     * class calls it.
     */
    init {
        mPresenter = WithdrawalRecordPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).text = "说明"
        mLayoutStatusView = findViewById(R.id.multipleStatusView)
    }
    override fun getLayoutId(): Int = R.layout.mine_activity_withdrawal_explain
    override fun startRequest() {
        mPresenter?.getWithdrawalNotice(SPUtils.getUid())
    }

    override fun click(v: View) {
        when(v.id){
            R.id.bar_back -> finish()
        }
    }

    /**
     * The loading state appears only when isRefresh() is true.
     */
    override fun showLoading() {
        if (isRefresh()){
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
        }
    }

    override fun dismissLoading() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

    /**
     * A toast always shows the message. The network-error code selects the no-network state, and
     * every other code selects the generic error state.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showNoNetwork()
        } else {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
        }
    }

    /**
     * This screen requests only the notice, so the record list callback stays empty.
     */
    override fun setResultData(data: BaseResponse<ArrayList<WithdrawalRecordBean>>) {}
    override fun setNoticeResultData(data: BaseResponse<WithdrawalNoticeBean>) {
        findViewById<TextView>(R.id.desc_text1).text = data.data.person
        findViewById<TextView>(R.id.desc_text2).text = data.data.company
        findViewById<TextView>(R.id.desc_text3).text = data.data.payTaxWord
    }
}
