/*
 * Shows the invoice notice. startRequest asks the presenter for the notes for the stored user id,
 * and setResultData puts the returned HTML content into the rich text view. The loading and error
 * callbacks switch multipleStatusView between its states.
 */
package com.xf.activity.ui.mine

import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.InvoiceNoteBean
import com.xf.activity.mvp.contract.InvoiceNoteContract
import com.xf.activity.mvp.presenter.InvoiceNotePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.activity_agreement.*

class MInvoiceNoticeActivity : BaseActivity<InvoiceNotePresenter>(), InvoiceNoteContract.View {
    override fun getLayoutId(): Int {
        return R.layout.activity_agreement
    }

    init {
        mPresenter=InvoiceNotePresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        bar_title.text="开票须知"
        mLayoutStatusView=multipleStatusView
    }

    override fun startRequest() {
        mPresenter?.getInvoiceNote(SPUtils.getUid())
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.back -> {
                finish()
            }
        }
    }

    override fun showLoading() {
        // The loading page appears only when the base class's isRefresh flag is set.
        if (isRefresh) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // Network errors show the no-network page; any other code shows the generic error page
        // after the toast.
        if (errorCode== ErrorStatus.NETWORK_ERROR){
            multipleStatusView?.showNoNetwork()
        }else{
            multipleStatusView?.showError()
        }
    }

    override fun setResultData(data: BaseResponse<InvoiceNoteBean>) {
        rich.html=data.data.content
    }
}
