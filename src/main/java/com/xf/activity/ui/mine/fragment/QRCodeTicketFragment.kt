/*
 * Checks a ticket from a QR code in a picked image and then signs its holder in. lazyLoad fetches
 * the signed-in and total counts; the scan button opens the picker, onActivityResult decodes the
 * picture into code and asks the presenter to check it, setResultData shows the holder and stores
 * status, and the sign button sends the sign request only when status is "2". Each sign response
 * shows its message and refreshes the counts.
 */
package com.xf.activity.ui.mine.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ccr.achenglibrary.photopicker.activity.CCRPhotoPickerActivity
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.CheckBean
import com.xf.activity.bean.CheckNumberBean
import com.xf.activity.mvp.contract.CheckTicketContract
import com.xf.activity.mvp.presenter.CheckTicketPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.ZxingHelper

/**
 * The QR tab of ticket checking: reads the ticket's QR code from a picked image, checks it like
 * the code tab does, and signs the holder in.
 */
class QRCodeTicketFragment : BaseFragment<CheckTicketPresenter>(), CheckTicketContract.View {
    private var code: String? = null
    /**
     * Status from the check of the current code; null until that check answers.
     */
    private var status: String? = null

    init {
        mPresenter = CheckTicketPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int = R.layout.fragment_ticket_qr

    override fun initUI() {}

    override fun initListener() {
        // Both buttons go to onClick, with this fragment as the listener.
        view?.findViewById<View>(R.id.scan_button)?.setOnClickListener(this)
        view?.findViewById<View>(R.id.sign_button)?.setOnClickListener(this)
    }

    override fun lazyLoad() {
        mPresenter?.getCheckNumber(getData("aid"))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Request code 1 is the one onActivityResult accepts.
            R.id.scan_button -> startActivityForResult(CCRPhotoPickerActivity.newIntent(mActivity!!, MyApplication.getTakePhotoDir(), 1, null, false), 1)
            R.id.sign_button -> {
                // The holder panel is hidden on every tap, whether or not a sign request is sent.
                view?.findViewById<View>(R.id.check_layout)?.visibility = View.GONE
                // status only becomes "2" through a check, and a check is sent only for a
                // non-empty code, so code is set here.
                if (status == "2") mPresenter?.signTicket(uid, code!!)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other requests leave code and status as they were.
        if (requestCode != 1 || resultCode != Activity.RESULT_OK) return
        val path = CCRPhotoPickerActivity.getSelectedImages(data).firstOrNull() ?: return
        // When no QR code can be read, code becomes null.
        code = ZxingHelper.decodeBarcodeRGB(path)?.text
        // The last check's status belongs to the last code: a new code (or none) can be signed only once checked.
        status = null
        if (code.isNullOrEmpty()) {
            ToastUtils.showCustomToast("未识别到二维码")
        } else {
            mPresenter?.checkTicket(uid, code!!)
        }
    }

    override fun setResultData(data: BaseResponse<CheckBean>) {
        view?.findViewById<LinearLayout>(R.id.check_layout)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.name_text)?.text = data.data.truename.toString()
        view?.findViewById<TextView>(R.id.phone_text)?.text = "手机号：" + data.data.tel
        view?.findViewById<TextView>(R.id.card_text)?.text = "身份证：" + data.data.idcard
        view?.findViewById<TextView>(R.id.sign_button)?.text = data.data.statusWord
        status = data.data.status
    }

    override fun setNumberResultData(data: BaseResponse<CheckNumberBean>) {
        view?.findViewById<TextView>(R.id.sign_num_text)?.text = "签到人数 " + data.data.yiQianDaoNum + "/" + data.data.totalNum
    }

    /**
     * The sign response carries the counts too, so the counter is refreshed from it.
     */
    override fun setSignResultData(data: BaseResponse<CheckNumberBean>) {
        ToastUtils.showCustomToast(data.message)
        setNumberResultData(data)
    }

    override fun showLoading() {}

    override fun dismissLoading() {}

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
    }

    companion object {
        fun getInstance(title: String): QRCodeTicketFragment {
            val fragment = QRCodeTicketFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
