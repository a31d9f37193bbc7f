package com.xf.activity.ui.mine.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.base.EmptyPresenter
import com.xf.activity.util.QRCode

/**
 * One page of the ticket's QR pager: the check-in code drawn as a QR code, with its status word.
 */
class QrCodeFragment : BaseFragment<EmptyPresenter>() {
    private var code = ""
    private var status: String? = null
    private var statusWord: String? = null

    override fun getLayoutId(): Int = R.layout.mine_fragment_qr_code

    override fun initUI() {
        view?.findViewById<ImageView>(R.id.qr_img)?.setImageBitmap(QRCode.createQRCode(code))
        view?.findViewById<TextView>(R.id.status_text)?.text = statusWord ?: ""
    }

    override fun initListener() {}

    override fun lazyLoad() {}

    override fun onClick(v: View?) {}

    companion object {
        fun getInstance(code: String, status: String?, statusWord: String?): QrCodeFragment {
            val fragment = QrCodeFragment()
            fragment.arguments = Bundle()
            fragment.code = code
            fragment.status = status
            fragment.statusWord = statusWord
            return fragment
        }
    }
}
